package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal.MealType
import com.calbelor.core.HotelFixtures.offer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The hotel page's own offer filters, built from the hotel's offers: which filters are offered,
 * and which offers each choice keeps.
 */
class OffersFiltersTest {

    private val roomOnly = offer(1, 100.0)
    private val breakfast = offer(2, 110.0, MealType.BREAKFAST, refundable = true)
    private val halfBoard = offer(3, 130.0, MealType.HALF_BOARD)
    private val allInclusive = offer(4, 200.0, MealType.ALL_INCLUSIVE, refundable = true, payLater = true)
    private val offers = listOf(roomOnly, breakfast, halfBoard, allInclusive)

    @Test
    fun aMealChoiceKeepsThatMealAndRicherOnesUntilReset() {
        val filters = OffersFilters(null, offers)
        // One filter a meal the offers have, none for room only; all start off.
        assertEquals(listOf(MealType.BREAKFAST, MealType.HALF_BOARD, MealType.ALL_INCLUSIVE), filters.mealsFilters.items.map { it.meal })
        assertEquals(offers, offers.filter(filters))
        assertTrue(filters.inInitialState())

        filters.mealsFilters.items.first { it.meal == MealType.HALF_BOARD }.toggle()

        assertEquals(listOf(halfBoard, allInclusive), offers.filter(filters))
        assertFalse(filters.inInitialState())

        filters.reset()
        assertEquals(offers, offers.filter(filters))
        assertTrue(filters.inInitialState())
    }

    @Test
    fun paymentChoicesAreOfferedOnlyWhereAnOfferAllowsThemAndCombineWithMeals() {
        val filters = OffersFilters(null, offers)
        // No offer is paid at once, so there is no pay-now choice.
        assertEquals(
            listOf(OfferPaymentAtHotelFilter::class, OfferRefundableFilter::class),
            filters.paymentFilters.items.map { it::class }
        )

        filters.paymentFilters.items.first { it is OfferRefundableFilter }.toggle()
        assertEquals(listOf(breakfast, allInclusive), offers.filter(filters))

        // Groups add up: refundable and at least half board.
        filters.mealsFilters.items.first { it.meal == MealType.HALF_BOARD }.toggle()
        assertEquals(listOf(allInclusive), offers.filter(filters))

        // Within the payment group every choice must hold.
        filters.paymentFilters.items.first { it is OfferPaymentAtHotelFilter }.toggle()
        assertEquals(listOf(allInclusive), offers.filter(filters))
        filters.mealsFilters.items.first { it.meal == MealType.HALF_BOARD }.toggle()
        assertEquals(listOf(allInclusive), offers.filter(filters))
    }
}
