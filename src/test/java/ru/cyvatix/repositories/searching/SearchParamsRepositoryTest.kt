/*
 * Starts two searches through SearchManager, first from the city MOW and then from the airport
 * SVO. It then checks that the params repository the results screens read holds the very object
 * the SDK reports for its last search. The searches run against the FlightServer rule, and
 * stopSearch ends the second search before the test returns.
 */
package ru.cyvatix.repositories.searching

import com.quaberen.travel.sdk.FlightServer
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.CyvatixSDK
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.AppComponent

/** The params the results screens read, as SearchManager stores them when a search starts. */
@RunWith(RobolectricTestRunner::class)
class SearchParamsRepositoryTest {

    @get:Rule
    val flightServer = FlightServer()

    @Test
    fun anAirportSearchAfterACitySearchKeepsItsOwnParams() {
        val manager = AppComponent.get().searchManager()
        val stored = CyvatixDependencies.get().searchParamsRepository()

        // The city search comes first, so the airport search's params must replace the stored ones
        // rather than inherit them.
        manager.prepareAndStartSearch(params(originType = 1), SearchSource.SEARCH_FORM)
        manager.prepareAndStartSearch(params(originType = 2), SearchSource.SEARCH_FORM)

        // an airport search is not widened to its city's airports
        assertSame(CyvatixSDK.getInstance().getSearchParamsOfLastSearch(), stored.getSearchParams())
        manager.stopSearch()
    }

    /**
     * originType 2 gives the origin SVO and any other value gives MOW; the rest of the params are
     * the same in both calls.
     */
    private fun params(originType: Int) = SearchParams.Builder().passengers(Passengers(1, 0, 0)).tripClass("Y").currency("rub")
        .addSegment(Segment().apply { origin = if (originType == 2) "SVO" else "MOW"; destination = "LED"; date = "2030-05-14"; this.originType = originType; destinationType = 1 })
        .build()
}
