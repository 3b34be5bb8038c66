/*
 * Checks how DirectionSummaryFilter combines the quick filters over five fixed directions from
 * Moscow. Each direction differs in country, price, direct flag and visa types. switchFilter
 * toggles a filter on or off, and match applies every active filter. passing lists the
 * destinations that get through, in input order.
 */
package ru.cyvatix.screen.explore.anywheresearch

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionDirectFlightFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionPriceFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionSchengenVisaFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionSummaryFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionWithoutCISFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionWithoutVisaFilter

/** The quick filters of the anywhere search, as the summary filter combines them. */
class AnywhereFiltersTest {

    /**
     * The destination code doubles as the name, and the country code fills both country fields.
     * All other arguments stay the same for every direction.
     */
    private fun direction(destination: String, country: String, price: Int, isDirect: Boolean, visaTypes: List<String>?) =
        DirectionView.Direction("MOW", destination, destination, country, country, "Y", isDirect, true, "2030-05-01", price = price, visaTypes = visaTypes)

    /**
     * NYC has null visa types, so each visa filter here drops it.
     */
    private val directions = listOf(
        direction("PAR", "FR", 300, true, listOf("schengen")),
        direction("IST", "TR", 150, false, listOf("not_required")),
        direction("BKK", "TH", 500, true, listOf("on_arrival")),
        direction("TBS", "GE", 100, true, listOf("not_required")),
        direction("NYC", "US", 900, true, null)
    )

    private fun DirectionSummaryFilter.passing() = directions.filter(::match).map { it.destination }

    @Test
    fun activeFiltersAllApplyAndOnlyOneVisaFilterStaysOn() {
        val filter = DirectionSummaryFilter()
        assertEquals(listOf("PAR", "IST", "BKK", "TBS", "NYC"), filter.passing())

        filter.switchFilter(DirectionWithoutVisaFilter)
        // The visa-free filter keeps not_required and on_arrival but drops PAR's schengen and
        // NYC's null.
        assertEquals(listOf("IST", "BKK", "TBS"), filter.passing())
        filter.switchFilter(DirectionWithoutCISFilter)
        // Filters stack: the CIS filter drops TBS in GE, and the direct filter then drops IST.
        assertEquals(listOf("IST", "BKK"), filter.passing())
        filter.switchFilter(DirectionDirectFlightFilter)
        assertEquals(listOf("BKK"), filter.passing())

        // the Schengen filter takes the visa-free one's place
        filter.switchFilter(DirectionSchengenVisaFilter)
        assertEquals(listOf("PAR"), filter.passing())
        // activeFilters keeps the order in which filters were switched on, and the replaced
        // visa-free filter is gone from it.
        assertEquals(listOf(DirectionWithoutCISFilter, DirectionDirectFlightFilter, DirectionSchengenVisaFilter), filter.activeFilters)

        // switching an active filter again turns it off
        filter.switchFilter(DirectionSchengenVisaFilter)
        filter.switchFilter(DirectionDirectFlightFilter)
        // With only the CIS filter left, every direction but TBS passes.
        assertEquals(listOf("PAR", "IST", "BKK", "NYC"), filter.passing())
    }

    @Test
    fun theBudgetIncludesItsBoundAndTwoBudgetsOfOneAmountAreOneFilter() {
        val filter = DirectionSummaryFilter()
        filter.switchFilter(DirectionPriceFilter(300))
        // A budget of 300 keeps prices up to and including 300: PAR at 300, IST at 150 and TBS at
        // 100.
        assertEquals(listOf("PAR", "IST", "TBS"), filter.passing())
        // A new DirectionPriceFilter of the same amount counts as the active one, so this switch
        // turns the budget off rather than adding a second one.
        filter.switchFilter(DirectionPriceFilter(300))
        assertEquals(false, filter.isAnyFilterEnabled())
    }
}
