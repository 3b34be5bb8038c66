/*
 * Runs a round-trip flight search through the CyvatixSDK against a local MockWebServer, then
 * checks the tickets, prices and reference data that come back. setUp must run first. It routes
 * main-thread Rx work onto the calling thread, gives the package a version name, initialises the
 * SDK and starts the server whose URL the search is later given. The search arrives as a stream of
 * SearchEvent values, and only the last one is inspected: it must be the finished event carrying
 * the SearchData. tearDown stops the server and clears the Rx scheduler handler, so neither
 * carries into later tests.
 */
package ru.cyvatix.core.search

import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import com.ixdelia.utils.network.ClientDeviceInfoParams
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.api.affiliate.params.CyvatixAppRegistationParams
import ru.cyvatix.core.CyvatixSDK
import ru.cyvatix.core.identification.IdentificationData
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.core.search.searching.SearchEvent
import stubs.server.StubServer

/**
 * The engine searches on the local stand-in server (its host setting pointed at it), which
 * computes the tickets from its timetable.
 */
@RunWith(RobolectricTestRunner::class)
class StubServerSearchTest {

    /**
     * Assigned in setUp, so it can only be used between setUp and tearDown.
     */
    private lateinit var server: MockWebServer
    /**
     * Obtained from getInstance when the test object is made; sdk.init is called on it again in
     * every setUp.
     */
    private val sdk = CyvatixSDK.getInstance()

    @Before
    fun setUp() {
        // The trampoline runs scheduled work at once on the current thread, so anything observed
        // on the main thread runs inline in the test.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's package info is edited in place, so the app reports version "1.0" before
        // sdk.init receives it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        sdk.init(
            app,
            ClientDeviceInfoHeaderBuilder(ClientDeviceInfoParams(app, "mark", BuildInfo.AppType.SDK, "user")),
            IdentificationData("mark", "tok"),
            CyvatixAppRegistationParams(app)
        )
        // Started after init; its URL reaches the engine only as an argument to startTicketSearch.
        server = StubServer.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Without reset, the trampoline handler would stay installed for tests run later in the
        // same JVM.
        RxAndroidPlugins.reset()
    }

    @Test
    fun aRoundTripFromACityGivesTheTimetablesFlightsPricedForTheParty() {
        // a Tuesday far enough ahead for base fares, back on the Thursday
        val there = LocalDate.now(ZoneOffset.UTC).plusDays(60).with(TemporalAdjusters.next(DayOfWeek.TUESDAY))
        // TemporalAdjusters.next moves strictly forward, so there falls 61 to 67 days ahead, and
        // back is the Thursday two days later.
        val back = there.plusDays(2)
        // Two adults, class "Y" and roubles; the return segment swaps both the places and their
        // originType and destinationType values.
        val params = SearchParams.Builder()
            .passengers(Passengers(2, 0, 0))
            .tripClass("Y")
            .currency("rub")
            .addSegment(Segment().apply { origin = "MOW"; destination = "LED"; date = there.toString(); originType = 1; destinationType = 2 })
            .addSegment(Segment().apply { origin = "LED"; destination = "MOW"; date = back.toString(); originType = 2; destinationType = 1 })
            .build()

        // test() subscribes a TestObserver that records every SearchEvent; the last argument
        // points the engine at the mock server's root URL.
        val events = sdk.startTicketSearch(params, Dns.SYSTEM, emptyList(), server.url("/").toString()).test()
        // Waits at most 20 seconds; if the stream has not ended by then, the assertions below run
        // on whatever has arrived.
        events.awaitTerminalEvent(20, TimeUnit.SECONDS)

        events.assertNoErrors()
        // searchData!! throws if the final event carries no data, failing the test before the type
        // check.
        val data = events.values().last().searchData!!
        assertEquals(SearchEvent.TYPE_FINISHED, events.values().last().type)
        assertEquals(4, data.gatesInfo.size)
        assertTrue(data.proposals.isNotEmpty())
        for (proposal in data.proposals) {
            // Destructuring takes the first two segments of each proposal, outbound then return,
            // and throws if there are fewer.
            val (out, home) = proposal.segments
            // The origin was given as the city code MOW, so any of its three airports is accepted
            // as the first departure.
            assertTrue(out.flights.first().departure in setOf("SVO", "DME", "VKO"))
            assertEquals("LED", out.flights.last().arrival)
            assertEquals(there.toString(), out.flights.first().departureDate)
            assertEquals(back.toString(), home.flights.first().departureDate)
        }
        // the cheapest: Pobeda both ways, 2 600 roubles a seat each way at the agency without markup
        val cheapest = data.proposals.minByOrNull { it.getBestTermsForGate("101").unifiedPrice }!!
        // single() requires each leg to be exactly one flight; the label joins the operating
        // carrier and the flight number.
        assertEquals(listOf("DP201", "DP202"), cheapest.segments.map { it.flights.single().let { f -> f.operatingCarrier + f.number } })
        // 2 adults × 2 legs × 2600 = 10400 for the whole booking at gate "101".
        assertEquals(2 * 2 * 2600L, cheapest.getBestTermsForGate("101").unifiedPrice)
        assertEquals("Pobeda", data.airlines["DP"]!!.name)
        assertEquals("Saint Petersburg", data.airports["LED"]!!.city)
        // Only checks that the currency table has a usd entry with a value above 1.0.
        assertTrue(data.currencies["usd"]!! > 1.0)
    }
}
