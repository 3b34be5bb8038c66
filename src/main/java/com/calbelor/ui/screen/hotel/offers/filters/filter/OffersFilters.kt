/*
 * Builds the offer-screen filter set from a list of proposals, taking each filter's starting
 * enabled flag from an optional set of global filters. The constructor creates one meal filter per
 * distinct meal type and one payment filter per option that some proposal offers. It creates one
 * bed filter per available global bed-type filter. It then wraps the three groups in a single
 * parent group, and observe, reset and inInitialState all delegate to that parent.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.BedTypeFilter
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.PaymentAtHotelFilter
import com.calbelor.core.filters.filter.PaymentNowFilter
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersBedTypeFilters.OfferBedTypeFilter.OfferBedTypeFilterDoubleBed
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersBedTypeFilters.OfferBedTypeFilter.OfferBedTypeFilterTwinBeds
import io.reactivex.Observable

class OffersFilters(
    sourceFilters: Filters?,
    unfilteredOffers: List<Proposal>
) {
    val mealsFilters: OffersMealFilters
    val paymentFilters: OffersPaymentFilters
    val bedTypeFilters: OffersBedTypeFilters
    val filters: OffersGroupFilters<OffersFilter>

    /**
     * Maps each parent-group emission to this whole object, so subscribers can re-read every
     * group.
     */
    fun observe(): Observable<OffersFilters> = filters.observe()
        .map { this }

    fun reset() = filters.reset()

    fun inInitialState() = filters.isInInitialState()

    init {
        val enabledOfferMeals = mutableMapOf<Proposal.MealType, Boolean>()
        var offerPaymentAtHotel = false
        var offerPaymentNow = false
        var offerRefundable = false

        // With null source filters every flag stays false, so meal and payment filters start
        // disabled, and no bed filters are built.
        sourceFilters?.also { filters ->
            filters.mealsFilters.items.forEach { enabledOfferMeals[it.meal] = it.isEnabled() }
            filters.paymentFilters.items.forEach {
                // Payment items of other types are ignored, and if a type appears twice the last
                // one's flag wins.
                when (it) {
                    is PaymentAtHotelFilter -> offerPaymentAtHotel = it.isEnabled()
                    is PaymentNowFilter -> offerPaymentNow = it.isEnabled()
                    is RefundableFilter -> offerRefundable = it.isEnabled()
                }
            }
        }

        // NONE is excluded and distinctBy keeps one proposal per meal type; for example, meal
        // types X, X and NONE yield a single filter for X.
        val mealsItems = unfilteredOffers
            .filterNot { it.options.mealType == Proposal.MealType.NONE }
            .distinctBy { it.options.mealType }
            .map { OfferMealsFilter(it.options.mealType, unfilteredOffers, enabledOfferMeals[it.options.mealType] ?: false) }

        val paymentItems = mutableListOf<OfferPaymentFilter>()
            .apply {
                // Each filter is added only when its own match predicate holds for some proposal,
                // so the parent's init always marks it AVAILABLE.
                if (unfilteredOffers.any { it.options.payLater }) {
                    add(OfferPaymentAtHotelFilter(unfilteredOffers, offerPaymentAtHotel))
                }
                if (unfilteredOffers.any { it.options.payNow }) {
                    add(OfferPaymentNowFilter(unfilteredOffers, offerPaymentNow))
                }
                if (unfilteredOffers.any { it.options.refundable }) {
                    add(OfferRefundableFilter(unfilteredOffers, offerRefundable))
                }
            }

        // Only the bed-type filters returned by availableFilters are mirrored; without a source
        // this list is empty.
        val enabledRoomFilters = sourceFilters
            ?.roomAmenityFilters
            ?.availableFilters()
            ?.filterIsInstance<BedTypeFilter>()
            .orEmpty()

        val bedTypeFilters = enabledRoomFilters
            .map {
                // This when is used as a value and has no else branch, so it compiles only if
                // DoubleBedFilter and TwinBedsFilter cover every BedTypeFilter subtype.
                when (it) {
                    is DoubleBedFilter ->
                        OfferBedTypeFilterDoubleBed(unfilteredOffers, it.isEnabled())
                    is TwinBedsFilter ->
                        OfferBedTypeFilterTwinBeds(unfilteredOffers, it.isEnabled())
                }
            }

        mealsFilters = OffersMealFilters()
            .apply { items = mealsItems }

        paymentFilters = OffersPaymentFilters()
            .apply { items = paymentItems }

        this.bedTypeFilters = OffersBedTypeFilters()
            .apply { items = bedTypeFilters }

        // The parent holds the groups in meal, payment, bed order; observe, reset and the
        // initial-state check all go through it.
        filters = OffersGroupFilters<OffersFilter>().also { group ->
            group.items = listOf(
                mealsFilters,
                paymentFilters,
                this.bedTypeFilters,
            )
        }
    }
}
