/*
 * Immutable value types for the booking confirmation screen, filled by BookingConfirmInteractor
 * and handed to the view in one bindTo call. Sections that can be absent or take different shapes
 * are sealed classes, so a when over them can cover every case without an else branch.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.PropertyType
import com.calbelor.sdk.model.OfferType
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.view.option.OptionModel
import org.threeten.bp.LocalDate

/**
 * The rows of the booking confirmation, top to bottom.
 */
data class BookingConfirmViewModel(
    val hotelInfo: HotelInfoViewModel,
    val offer: OfferViewModel,
    val priceDetails: PriceDetailsViewModel,
    val excludedTaxes: ExcludedTaxesViewModel,
    val dates: DatesViewModel,
    val freeCancel: FreeCancelViewModel
) {

    data class HotelInfoViewModel(
        val rating: Int,
        val stars: Int,
        val propertyType: String?,
        val hotelLocationModel: HotelLocationModel
    )

    /**
     * Carries the raw Proposal alongside its formatted options; photos holds room photo ids and is
     * empty when none match the offer's room type.
     */
    data class OfferViewModel(
        val offer: Proposal,
        val guestsData: GuestsData,
        val options: List<OptionModel>,
        val hotelPhotoId: Long?,
        val hotelPropertyType: PropertyType.Simple,
        val photos: List<Long>,
        val offerHint: String?,
        val isRtl: Boolean
    )

    data class PricePartViewModel(val title: String, val price: String)

    /**
     * currency is null when the price is already in the user's currency.
     */
    data class PriceDetailsViewModel(
        val priceParts: List<PricePartViewModel>,
        val price: String,
        val offerType: OfferType,
        val priceBeforeDiscount: String?,
        val nights: Int,
        val currency: String?
    )

    /**
     * Three shapes: nothing to show, a list of excluded tax lines, or a notice carrying an agency
     * name; BookingConfirmInteractor always picks Empty.
     */
    sealed class ExcludedTaxesViewModel {
        object Empty : ExcludedTaxesViewModel()
        data class Taxes(val excludedTaxes: List<PricePartViewModel>) : ExcludedTaxesViewModel()
        data class InfoNotFound(val agencyName: String) : ExcludedTaxesViewModel()
    }

    data class DatesViewModel(
        val arrival: LocalDate,
        val arrivalDetails: String,
        val departure: LocalDate,
        val departureDetails: String,
        val guests: String,
        val guestsDetails: String
    )

    /**
     * Empty when the offer is not refundable; Content holds the text that is ready to show.
     */
    sealed class FreeCancelViewModel {
        object Empty : FreeCancelViewModel()
        data class Content(val text: String) : FreeCancelViewModel()
    }
}
