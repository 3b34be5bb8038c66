/*
 * Checks FiltersRepository as the results screen uses it, on the params and tickets that the
 * StubSearch rule supplies. createFilters builds the filters from a search's params and data,
 * ticketFilters.apply narrows a proposal list, and saveFiltersForDirection stores the current
 * choice. createFilters must run before ticketsCount, isMetropolis or ticketFilters are read. The
 * first test builds a second FiltersRepository from the Dagger providers to read back what the
 * first one saved. It polls FlightServer.runUntil, because the saved rows and hasPrevFilters only
 * become visible some time after the calls that cause them.
 */
package ru.cyvatix.repositories.filters

import com.quaberen.travel.sdk.FlightServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.DaggerAppComponent
import ru.cyvatix.repositories.StubSearch
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.ancillary.OneProposalByAirlineFilter

/**
 * The results' filters as the results screen gets them from the app's FiltersRepository, on
 * tickets found by the local stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersRepositoryTest {

    /**
     * The StubSearch rule gives each test its search params and found data; as a JUnit rule it is
     * set up before each test and torn down after it.
     */
    @get:Rule
    val engine = StubSearch()
    /**
     * This is a getter, not a stored value: each read asks AppComponent for the repository again
     * and uses whatever instance the component returns at that moment.
     */
    private val filters get() = AppComponent.get().filtersRepository()

    @Test
    fun aPriceRangeNarrowsTheTicketsAndIsOfferedAgainAfterTheNextStart() {
        val params = engine.params()
        val data = engine.search(params)
        // The last two arguments are null and an empty map, so only the params and the found data
        // shape the filters. For a plain city search the test expects isMetropolis and a count of
        // every proposal.
        filters.createFilters(params, data, null, emptyMap())
        assertTrue(filters.isMetropolis)
        assertEquals(data.proposals.size, filters.ticketsCount)

        // This is the lowest bestPrice of all proposals. A range from it to itself keeps only
        // tickets at exactly that price, and the next assert also needs at least one dearer ticket
        // so the list really shrinks.
        val cheapest = data.proposals.minOf { it.bestPrice }
        filters.ticketFilters.findFilter(PriceFilter::class.java)!!.params = PriceFilter.Params(cheapest, cheapest)
        val shown = filters.ticketFilters.apply(data.proposals).all
        assertTrue(shown.isNotEmpty() && shown.size < data.proposals.size)
        assertTrue(shown.all { it.bestPrice == cheapest })
        // Saving does not finish before the call returns. The test waits with runUntil(10) for the
        // LAST_USED_FILTERS row, then reads the direction's own row, keyed by params.hashString.
        filters.saveFiltersForDirection(params)
        // The cast to the generated DaggerAppComponent gives the test direct access to the
        // component's providers.
        val app = AppComponent.get() as DaggerAppComponent
        val saved = app.filtersDatabaseModelProvider.get()
        FlightServer.runUntil(10) { saved.getSavedFilters("LAST_USED_FILTERS") != null }
        assertNotNull(saved.getSavedFilters(params.hashString).deserializedData)

        // the next start reads the last used filters from the database and offers them on new results
        val next = FiltersRepository(app.filtersDatabaseModelProvider.get(), app.filterPresetsRepositoryProvider.get(),
                app.baggageInfoRepositoryProvider.get())
        // Fresh search data, so the restored filters are checked against new proposals rather than
        // the ones they were saved from.
        val again = engine.search(params)
        next.createFilters(params, again, null, emptyMap())
        // hasPrevFilters turns true only once the saved filters have been loaded, hence the poll.
        // restorePrevFilters is called only after that, and the price params it brings back must
        // equal the cheapest-to-cheapest range saved above.
        assertTrue(FlightServer.runUntil(10) { next.hasPrevFilters() })
        next.restorePrevFilters()
        assertEquals(PriceFilter.Params(cheapest, cheapest), next.ticketFilters.findFilter(PriceFilter::class.java)!!.params)
    }

    @Test
    fun oneTicketPerAirlineStaysWhenTheFiltersApplyAgain() {
        val params = engine.params()
        val data = engine.search(params)
        filters.createFilters(params, data, null, emptyMap())
        // Only this filter is switched on, in place on the repository's ticketFilters, so the
        // result shows its effect alone.
        filters.ticketFilters.findFilter(OneProposalByAirlineFilter::class.java)!!.setEnabled(true)

        val first = filters.ticketFilters.apply(data.proposals).all
        // The expected list is one ticket per distinct validatingCarrier, in the order each
        // carrier first appears in data.proposals. distinct keeps first occurrences, and the list
        // comparison is order-sensitive.
        assertEquals(data.proposals.map { it.validatingCarrier }.distinct(), first.map { it.validatingCarrier })
        // applied again, as after another filter changes
        assertEquals(first, filters.ticketFilters.apply(data.proposals).all)
    }

    @Test
    fun anAirportSearchShowsThatAirportsTicketsUntilSwappedToTheWholeCity() {
        val params = engine.params()
        val data = engine.search(params)
        // the engine widens a search from Sheremetyevo to all Moscow airports and says so in its segments
        data.segments.single().apply { originType = 2; originalOrigin = "SVO" }

        filters.createFilters(params, data, null, emptyMap())

        // With originType 2 and originalOrigin SVO on the segment, the repository leaves city
        // mode. ticketsCount then counts only the proposals whose first airport is SVO.
        assertFalse(filters.isMetropolis)
        // segmentsAirports[0][0] is read as the first segment's first airport. The data must hold
        // both SVO and non-SVO tickets for the narrowing to be visible.
        val fromSvo = data.proposals.filter { it.segmentsAirports[0][0] == "SVO" }
        assertTrue(fromSvo.isNotEmpty() && fromSvo.size < data.proposals.size)
        assertEquals(fromSvo.size, filters.ticketsCount)
        // Swapping to the whole-city filters brings the count back to every proposal.
        filters.swapMetropolisToOneAirportFilters()
        assertEquals(data.proposals.size, filters.ticketsCount)

        // with no ticket from the airport, the whole city's tickets are shown
        data.segments.single().originalOrigin = "ZIA"
        // createFilters runs again on the same data object, so it sees the originalOrigin changed
        // just above.
        filters.createFilters(params, data, null, emptyMap())
        assertTrue(filters.isMetropolis && filters.isOneAirportResultsEmpty())
    }
}
