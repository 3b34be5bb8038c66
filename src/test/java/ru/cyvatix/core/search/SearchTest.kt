/*
 * Runs the SDK's ticket search end to end with the network replaced by an OkHttp interceptor that
 * records each request and answers it with the next lambda from a queue. setUp initialises the SDK
 * before each test, and search() clears the recorded requests, then starts a search whose
 * SearchEvents go to a TestObserver. Answers must be queued in request order: the start first,
 * then one per poll. A poll answer whose array ends with an element holding only search_id is the
 * last one read, as the request counts show. Tests check the requests sent, the events, the merged
 * SearchData and the last search's status.
 */
package ru.cyvatix.core.search

import com.google.gson.JsonParser
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import com.ixdelia.utils.network.ClientDeviceInfoParams
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.api.affiliate.params.CyvatixAppRegistationParams
import ru.cyvatix.core.CyvatixSDK
import ru.cyvatix.core.http.exception.ConnectionException
import ru.cyvatix.core.http.exception.ParseException
import ru.cyvatix.core.http.exception.ServerException
import ru.cyvatix.core.identification.IdentificationData
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.core.search.searching.SearchEvent

/**
 * The flight engine is played by an interceptor that answers the search start and each poll from
 * a queue; nothing leaves the machine.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Every request the engine sees, in order: index 0 is the search start, later entries are
     * polls.
     */
    private val requests = mutableListOf<Request>()
    /**
     * Answer factories are used first in, first out; removeFirst throws on an empty queue, so each
     * test queues an answer for every request it expects.
     */
    private val answers = ArrayDeque<(Request) -> Response>()
    /**
     * The request is recorded before its answer runs, so an answer that throws, like the
     * IOException one, is still counted.
     */
    private val engine = Interceptor { chain ->
        requests += chain.request()
        answers.removeFirst()(chain.request())
    }
    /**
     * The SDK is one shared instance; lastStatus reads its last search.
     */
    private val sdk = CyvatixSDK.getInstance()

    @Before
    fun setUp() {
        // Work that the SDK sends to the Android main scheduler runs on the calling thread
        // instead, so events reach the TestObserver without a looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        // the manifest names no version
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        // The device-info token user is checked later in the Client-Device-Info header; the marker
        // and token given here feed the request signature.
        sdk.init(
            app,
            ClientDeviceInfoHeaderBuilder(ClientDeviceInfoParams(app, "mark", BuildInfo.AppType.SDK, "user")),
            IdentificationData("mark", "tok"),
            CyvatixAppRegistationParams(app)
        )
    }

    /**
     * Restoring the default scheduler keeps the trampoline from reaching other test classes.
     */
    @After
    fun tearDown() = RxAndroidPlugins.reset()

    @Test
    fun searchIsSignedSentToTheHostAndItsPartsAreMergedIntoTickets() {
        // Three answers: the start with the search id and rates, a poll with gate 20's part, then
        // a poll with gate 30's part followed by the end element.
        answer(200, START)
        answer(200, """[${part("20", 5000, 4500)}]""")
        answer(200, """[${part("30", 4000, 4200)}, {"search_id": "sid"}]""")
        val params = params()

        val events = search(params).await()

        // request: the engine host from the setting, the signed params
        assertEquals("https://engine.test/adaptors/chains/mobile_rt_search_native_format", requests[0].url().toString())
        // The token given to ClientDeviceInfoParams travels in the device-info header.
        assertTrue(requests[0].header("Client-Device-Info")!!.contains("token=user"))
        // Host and locale are read back from the body because the expected signature includes
        // them.
        val body = JsonParser().parse(Buffer().also { requests[0].body()!!.writeTo(it) }.readUtf8()).asJsonObject
        val host = body["host"].asString
        val locale = body["locale"].asString
        assertEquals("mark", body["marker"].asString)
        // MD5 hex of colon-joined fields: token, currency, host, locale, marker, the passenger
        // counts, then the segment's date, destination, origin and their types, then the trip
        // class.
        assertEquals(md5("tok:rub:$host:$locale:mark:1:0:0:2024-05-01:LED:1:MOW:1:Y"), body["signature"].asString)
        // The first poll goes to the same host, carrying the start answer's search id as uuid.
        assertEquals("https://engine.test/searches_results_united?uuid=sid&random_param=1", requests[1].url().toString())
        // The start plus two polls; nothing is polled after the answer that held the end element.
        assertEquals(3, requests.size)
        // The SDK keeps the params of the search it started last.
        assertEquals(params, sdk.getSearchParamsOfLastSearch())

        // events: the first part, the merged parts, the end
        val updates = events.values().filter { it.type == SearchEvent.TYPE_UPDATED }
        // One update per poll: the first holds only gate 20, the second both parts merged.
        assertEquals(2, updates.size)
        // In the first update the best price is gate 20's cheaper term b, 4500 rather than 5000.
        assertEquals(4500L, updates[0].searchData!!.proposals.single().bestPrice)
        val finished = events.values().last()
        assertEquals(SearchEvent.TYPE_FINISHED, finished.type)
        // The last progress event reaches 100 before the search finishes.
        assertEquals(100, events.values().last { it.type == SearchEvent.TYPE_PROGRESS }.progress)

        // tickets: one proposal sold by both gates, the cheaper gate first
        val data = finished.searchData!!
        assertEquals("sid", data.searchId)
        // Rate keys are lower-cased: USD in the start answer is looked up as usd.
        assertEquals(0.02, data.currencies["usd"]!!, 0.0)
        // minPrice is the lowest across gates: gate 30's 4000 beats gate 20's 4500.
        assertEquals(4000L, data.minPrice)
        val proposal = data.proposals.single()
        // Gates are ordered by price, gate 30 at 4000 before gate 20 at 4500, and both sell the
        // same proposal p1.
        assertEquals(listOf("30", "20"), proposal.terms.keys.toList())
        assertEquals(4500L, proposal.getBestTermsForGate("20").unifiedPrice)
        // The carrier expected is the flight's operating_carrier, the only carrier in the data.
        assertEquals("SU", proposal.validatingCarrier)
        // LED is in no part's airports map, yet the map has an entry for it with an empty city.
        assertEquals("", data.airports["LED"]!!.city)
        val baggage = proposal.getBestTermsForGate("20").baggageInfo.baggageInfo
        // The 23 kg limit comes from flights_baggage in the terms, the 10 kg hand baggage from
        // airline_rules in the start answer.
        assertEquals(BaggageInfo.Type.BAGGAGE_INCLUDED, baggage.bagsType)
        assertEquals(23, baggage.maxBagsKg)
        assertEquals(10, baggage.maxHandbagsKg)
        assertEquals(CyvatixSearchStatus.FINISHED, lastStatus)
    }

    @Test
    fun failuresEndTheSearchWithTheirError() {
        // A 500 on the start ends the search with ServerException, and no search id exists yet, so
        // it is null.
        answer(500, "")
        val serverError = search(params()).await().errors().single() as ServerException
        assertEquals(500, serverError.responseCode)
        assertNull(serverError.searchId)
        assertEquals(CyvatixSearchStatus.ERROR, lastStatus)

        answer(200, START)
        // A proposals field that is a number instead of a list fails the poll's parse, and the
        // error carries the start answer's search id.
        answer(200, """[{"search_id": "sid", "proposals": 5}]""")
        val parseError = search(params()).await().errors().single() as ParseException
        assertEquals("sid", parseError.searchId)

        // A throwing answer on the start request surfaces as ConnectionException.
        answers += { throw IOException("no network") }
        assertTrue(search(params()).await().errors().single() is ConnectionException)
    }

    @Test
    fun stoppingASearchCancelsIt() {
        answer(200, START)
        // More polls are queued than the test lets the search use, so it is still polling when
        // disposed.
        repeat(3) { answer(200, """[${part("20", 5000, 4500)}]""") }
        val observer = search(params())
        // Waits for two events, up to 10 seconds, so the search is running before it is disposed.
        observer.awaitCount(2, {}, 10_000)

        // Disposing the only observer cancels the search.
        observer.dispose()
        val sent = requests.size

        assertEquals(CyvatixSearchStatus.CANCELED, lastStatus)
        // Two poll intervals with no new request show that polling stopped.
        Thread.sleep(Search.POLL_INTERVAL_MS * 2)
        assertEquals(sent, requests.size)
    }

    @Test
    fun aProposalThatFailsToParseIsSkippedAndTheOthersKept() {
        answer(200, START)
        // The bad proposal's max_stops is text, not a number; it is put before p1 in the same
        // list.
        val bad = """{"sign": "p0", "max_stops": "many", "segment": []}, """
        answer(200, """[${part("20", 5000, 4500).replace("\"proposals\": [", "\"proposals\": [$bad")}, {"search_id": "sid"}]""")

        val events = search(params()).await()

        events.assertNoErrors()
        // p1 is kept and the bad proposal's failure never reaches the observer.
        assertEquals("p1", events.values().last().searchData!!.proposals.single().sign)
    }

    @Test
    fun aCurrencyRateThatIsNoNumberIsSkippedAndTheOthersKept() {
        // A rate given as text is added beside USD in the start answer.
        answer(200, START.replace("\"USD\": 0.02", "\"USD\": 0.02, \"XBT\": \"n/a\""))
        answer(200, """[${part("20", 5000, 4500)}, {"search_id": "sid"}]""")

        val events = search(params()).await()

        events.assertNoErrors()
        val currencies = events.values().last().searchData!!.currencies
        assertEquals(0.02, currencies["usd"]!!, 0.0)
        // The text rate is dropped while usd stays.
        assertNull(currencies["xbt"])
    }

    /**
     * Reads the status of the search the SDK started last; !! throws if none was started.
     */
    private val lastStatus get() = sdk.lastSearch!!.status

    private fun search(params: SearchParams): TestObserver<SearchEvent> {
        requests.clear()
        // The interceptor is the only one added, and engine.test is the host, which is why the
        // checked URLs start with it.
        return sdk.startTicketSearch(params, Dns.SYSTEM, listOf(engine), "engine.test").test()
    }

    /**
     * Waits up to 10 seconds for completion or an error and returns the observer so checks can
     * chain.
     */
    private fun TestObserver<SearchEvent>.await() = apply { awaitTerminalEvent(10, TimeUnit.SECONDS) }

    /**
     * Each queued answer is built against whichever request takes it, with the given code and JSON
     * body.
     */
    private fun answer(code: Int, json: String) {
        answers += { request ->
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build()
        }
    }

    /**
     * One segment with both endpoint types 1; these fields and the currency feed the signature
     * checked above.
     */
    private fun params() = SearchParams.Builder()
        .passengers(Passengers(1, 0, 0))
        .tripClass("Y")
        .currency("rub")
        .source(".test")
        .addSegment(Segment().apply { origin = "MOW"; destination = "LED"; date = "2024-05-01"; originType = 1; destinationType = 1 })
        .build()

    /**
     * The digest bytes are read as a positive integer and printed as 32 hex digits, keeping
     * leading zeros.
     */
    private fun md5(text: String) = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))

    /**
     * One poll part for one gate: proposal p1 for a single flight with two terms, a at price and b
     * at cheapest; the shared sign lets parts from different gates merge into one proposal.
     */
    private fun part(gate: String, price: Long, cheapest: Long) = """
        {"search_id": "sid",
         "gates_info": {"$gate": {"label": "Agency $gate", "currency_code": "rub"}},
         "airlines": {"SU": {"name": "Aeroflot"}},
         "airports": {"MOW": {"name": "Sheremetyevo", "city": "Moscow", "country": "RU"}},
         "proposals": [{"sign": "p1", "segments_airports": [["MOW", "LED"]],
           "segment": [{"flight": [{"departure": "MOW", "arrival": "LED", "operating_carrier": "SU", "number": "10",
             "departure_date": "2024-05-01", "departure_time": "10:00", "local_departure_timestamp": 1714557600,
             "duration": 90, "seats": "5"}]}],
           "xterms": {"$gate": {"a": {"price": $price, "currency": "rub", "unified_price": $price, "url": 1, "flights_baggage": [["1PC23"]]},
                                "b": {"price": $cheapest, "currency": "rub", "unified_price": $cheapest, "url": 2, "flights_baggage": [["1PC23"]]}}}}]}
    """

    companion object {
        /**
         * The start answer: the search id every poll uses, a USD rate of 0.02, the segment echoed
         * back and the airline rules that give hand baggage.
         */
        const val START = """{"search_id": "sid", "currency_rates": {"USD": 0.02},
            "segments": [{"origin": "MOW", "destination": "LED", "date": "2024-05-01"}],
            "airline_rules": {"SU": {"handbags": "10"}}}"""
    }
}
