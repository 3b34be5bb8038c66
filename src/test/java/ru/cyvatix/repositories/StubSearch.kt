/*
 * Gives tests a ready search engine. before() installs a trampoline main-thread scheduler, starts
 * the MockWebServer, sets the package version and initialises the CyvatixSDK, and after() shuts
 * the server down and resets Rx. Tests build SearchParams with params() and run them with
 * search(), which blocks until the event stream ends and returns the final SearchData. They then
 * pass both to store(), which fills the app's filters and SearchDataRepository. search() depends
 * on the server and the initialised SDK, so it works only between before() and after().
 */
package ru.cyvatix.repositories

import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import com.ixdelia.utils.network.ClientDeviceInfoParams
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.api.affiliate.params.CyvatixAppRegistationParams
import ru.cyvatix.core.CyvatixSDK
import ru.cyvatix.core.identification.IdentificationData
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.searching.SearchDataRepository
import stubs.server.StubServer

/**
 * Flight searches on the local stand-in server, as the results screens get them. A JUnit rule
 * (`@get:Rule val engine = StubSearch()`): the server runs and main-thread Rx work runs at once
 * for each test.
 */
class StubSearch : ExternalResource() {

    /**
     * Assigned in before(); calling search() outside the rule's lifetime fails on it.
     */
    private lateinit var server: MockWebServer
    private val sdk = CyvatixSDK.getInstance()

    override fun before() {
        // Installed before anything else, so every main-thread Rx step from here on runs inline.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Its URL is read only later, by search().
        server = StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        sdk.init(
            app,
            ClientDeviceInfoHeaderBuilder(ClientDeviceInfoParams(app, "mark", BuildInfo.AppType.SDK, "user")),
            IdentificationData("mark", "tok"),
            CyvatixAppRegistationParams(app)
        )
    }

    /** A one-way search between cities on a Tuesday two months ahead. */
    fun params(origin: String = "MOW", destination: String = "LED", adults: Int = 1): SearchParams {
        // The next Tuesday strictly after 60 days ahead, so 61 to 67 days out.
        val day = LocalDate.now(ZoneOffset.UTC).plusDays(60).with(TemporalAdjusters.next(DayOfWeek.TUESDAY))
        // Adults only, class Y and roubles, with a single segment, which makes the search one-way.
        return SearchParams.Builder().passengers(Passengers(adults, 0, 0)).tripClass("Y").currency("rub")
            .addSegment(Segment().apply { this.origin = origin; this.destination = destination; date = day.toString(); originType = 1; destinationType = 1 })
            .build()
    }

    fun search(params: SearchParams): SearchData {
        // The last argument sends the search to the mock server's root URL.
        val events = sdk.startTicketSearch(params, Dns.SYSTEM, emptyList(), server.url("/").toString()).test()
        // Waits up to 20 seconds; a search still running by then is checked as it stands.
        events.awaitTerminalEvent(20, TimeUnit.SECONDS)
        events.assertNoErrors()
        // Returns the last event's data; !! throws if that event carries none.
        return events.values().last().searchData!!
    }

    /** The app's SearchDataRepository holding the search's tickets through the app's filters, as the results screen gets them. */
    fun store(params: SearchParams, data: SearchData): SearchDataRepository {
        // Filters are created from this search's params and data before their ticketFilters are
        // applied to its proposals.
        val filters = AppComponent.get().filtersRepository()
        filters.createFilters(params, data, null, emptyMap())
        val repository = AppComponent.get().searchDataRepository()
        // searchData is set before setFilteredProposals, so the repository holds both the full and
        // the filtered tickets of the same search.
        repository.searchData = data
        repository.setFilteredProposals(filters.ticketFilters.apply(data.proposals))
        return repository
    }

    override fun after() {
        // Undoes before(): the server stops and the trampoline handler is removed.
        server.shutdown()
        RxAndroidPlugins.reset()
    }
}
