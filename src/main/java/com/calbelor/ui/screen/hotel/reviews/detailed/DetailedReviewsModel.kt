package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.api.model.HotelReview.Gate
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview

/**
 * What the detailed reviews list shows and what its rows report back.
 */
object DetailedReviewsModel {

    /**
     * The rows in order; initialPosition is the row to scroll to when the list first shows.
     */
    data class ViewModel(val items: List<Item>, val initialPosition: Int) {

        sealed class Item {
            data class Header(val summaryData: HotelRatingsData.SummaryData) : Item()
            data class GateSelector(val gates: List<Gate>, val selectedGate: Gate) : Item()
            data class Review(val review: HotelReview) : Item()
            data class TrustedGate(val logoUrl: String) : Item()
            data class Footer(val gate: Gate) : Item()
        }
    }

    sealed class ScreenAction {
        data class OnGateLabelClick(val gateSelector: ViewModel.Item.GateSelector) : ScreenAction()
        data class OnGateReviewsClick(val gate: Gate) : ScreenAction()
        data class OnLogoClick(val gate: Gate, val url: String?) : ScreenAction()
    }
}
