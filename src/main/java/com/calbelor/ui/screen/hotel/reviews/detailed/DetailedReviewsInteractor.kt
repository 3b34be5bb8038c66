/*
 * Builds the detailed reviews screen model by combining hotel reviews, ratings and the selected
 * review gate into one flat item list plus a scroll index. Each reviews emission is reduced to the
 * reviews and their distinct gates. The first such emission seeds the selected gate so the
 * combined stream can start. Later selections arrive through handleGateSelect. Every combined
 * emission rebuilds header, review and footer items for the selected gate.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.api.ImageUrlProvider
import com.calbelor.api.ImageUrlProvider.Gravity
import com.calbelor.api.model.HotelReview.Gate
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData.FromReview
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel
import com.calbelor.ui.screen.hotel.reviews.isBooking
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ValueProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class DetailedReviewsInteractor(
    private val valueProvider: ValueProvider,
    private val initialData: ReviewsInitialData,
    private val ratingsRepo: HotelRatingsRepository,
    private val reviewsRepo: HotelReviewsRepository,
    private val deviceInfo: DeviceInfo
) {

    /**
     * combineLatest emits nothing until this relay holds a gate, which selectDefaultGate or
     * handleGateSelect supplies.
     */
    private val selectedGateStream = BehaviorRelay.create<Gate>()
    /**
     * Set on the first manual pick and never reset, so scrolling to the opened review stops for
     * good after that.
     */
    private var gateChanged = false

    fun viewModel(): Observable<ViewModel> =
        Observables.combineLatest(
            reviewsRepo.hotelReviews
                .map { prepareHotelReviewsData(it) }
                .doOnNext { selectDefaultGate(it.gates) },
            ratingsRepo.hotelRatings,
            selectedGateStream,
            ::prepareViewModel
        )

    fun handleGateSelect(gate: Gate) {
        gateChanged = true
        selectedGateStream.accept(gate)
    }

    /**
     * Seeds the selection only when none exists, so later review emissions keep the current
     * choice; an empty gate list makes first() throw NoSuchElementException.
     */
    private fun selectDefaultGate(gates: List<Gate>) {
        if (!selectedGateStream.hasValue()) {
            selectedGateStream.accept(gates.first())
        }
    }

    private fun prepareViewModel(
        reviewsData: HotelReviewsData,
        ratingsData: HotelRatingsData,
        selectedGate: Gate
    ): ViewModel {
        val headerItems = prepareHeaderItems(reviewsData, ratingsData, selectedGate)
        val reviewItems = prepareReviewItems(reviewsData, selectedGate)
        val footerItems = prepareFooterItems(reviewsData, selectedGate)
        // Scroll to the opened review until the user picks another gate
        val scrollItemIndex =
            if (initialData is FromReview && !gateChanged)
                // The index counts header items, then the opened review's position among the
                // selected gate's reviews. For example, with 2 header items and the review third
                // in that gate, the index is 2 + 2 = 4. If the review is absent, indexOf gives -1,
                // so the index becomes the header count minus one.
                headerItems.size + reviewsData.reviews.filter { it.gate == selectedGate }.indexOf(initialData.item)
            else
                0
        return ViewModel(headerItems + reviewItems + footerItems, scrollItemIndex)
    }

    /**
     * Keeps each gate once in first-seen order. The stable descending sort on isBooking moves
     * booking gates to the front, so the default selection is a booking gate whenever one exists.
     */
    private fun collectGates(hotelReviews: List<HotelReview>): List<Gate> = hotelReviews
        .distinctBy { it.gate }
        .map { it.gate }
        .sortedByDescending { it.isBooking }

    private fun prepareHotelReviewsData(hotelReviews: List<HotelReview>): HotelReviewsData {
        val gates = collectGates(hotelReviews)
        return HotelReviewsData(hotelReviews, gates)
    }

    private fun prepareHeaderItems(
        reviewsData: HotelReviewsData,
        ratingsData: HotelRatingsData,
        selectedGate: Gate
    ): List<ViewModel.Item> {
        val headerItems = mutableListOf<ViewModel.Item>(
            ViewModel.Item.Header(ratingsData.summaryData)
        )

        val gates = reviewsData.gates

        // The gate selector appears only when there are several gates and at least one of them is
        // a booking gate.
        if (gates.size > 1 && gates.any { it.isBooking }) {
            headerItems += ViewModel.Item.GateSelector(gates, selectedGate)
        }

        return headerItems
    }

    private fun prepareReviewItems(
        reviewsData: HotelReviewsData,
        selectedGate: Gate
    ): List<ViewModel.Item.Review> {
        return reviewsData.reviews
            .filter { it.gate == selectedGate }
            .map { ViewModel.Item.Review(it) }
    }

    private fun prepareFooterItems(
        reviewsData: HotelReviewsData,
        selectedGate: Gate
    ): List<ViewModel.Item> {
        val footerItems = mutableListOf<ViewModel.Item>()

        // Shows the trusted logo for a selected booking gate. Otherwise it uses the first gate,
        // but only when every collected gate is a booking gate.
        if (selectedGate.isBooking) {
            footerItems += ViewModel.Item.TrustedGate(getLogoUrl(selectedGate))
        } else if (reviewsData.gates.isNotEmpty() && reviewsData.gates.all { it.isBooking }) {
            footerItems += ViewModel.Item.TrustedGate(getLogoUrl(reviewsData.gates.first()))
        }

        // The footer is added only when the selected gate has a non-empty link.
        if (!selectedGate.link.isNullOrEmpty()) {
            footerItems += ViewModel.Item.Footer(selectedGate)
        }

        return footerItems
    }

    /**
     * Logo size comes from dimension resources. Gravity anchors the logo east in right-to-left
     * layouts and west otherwise.
     */
    private fun getLogoUrl(gate: Gate): String {
        val width = valueProvider.getDimensionPixelSize(R.dimen.hl_review_provider_logo_width)
        val height = valueProvider.getDimensionPixelSize(R.dimen.hl_review_provider_logo_height)
        val gravity = if (deviceInfo.isRtl) {
            Gravity.EAST
        } else {
            Gravity.WEST
        }
        return ImageUrlProvider.gateLogoImage(gate.id, width, height, gravity)
    }

    private data class HotelReviewsData(
        val reviews: List<HotelReview>,
        val gates: List<Gate>
    )
}
