/*
 * Drives the search history repository through addItemToHistory, fetchLocalHistory,
 * getLocalHistory and clearHistory. Items are built by HistoryItemConverter from SearchParams made
 * by the params helper. The add helper sets each item's timestamp itself and asserts that a
 * signed-out save returns 0, so the order checks rest on those timestamps alone. The signed-in
 * test first stores a JWT and the logged-in status in the profile storage, then expects the id
 * that addItemToHistory returns to be kept as the local item's serverId.
 */
package ru.cyvatix.repositories.history

import com.quaberen.travel.sdk.FlightServer
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.api.history.converters.HistoryItemConverter
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.profile.ProfileStorage

/**
 * The search history as SearchManager writes it (signed out: kept on the device only; signed in:
 * also on the local stand-in server) and as the history screens read it back.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryStorageTest {

    /**
     * The FlightServer rule answers the history request made in the signed-in case.
     */
    @get:Rule
    val flightServer = FlightServer()
    private val history = AppComponent.get().searchHistoryRepository()

    @Test
    fun searchesReadBackNewestFirstTwentyAtMostAndARepeatedSearchOnce() {
        (1..22).forEach { add(params("MOW", "LED", "2030-05-%02d".format(it)), at = it * 1000L) }
        // the same trip again, with the same party and class, replaces its earlier entry
        add(params("MOW", "LED", "2030-05-01"), at = 50_000L)
        // Two adults make this a different entry from the one-adult trip on the same day, so it is
        // stored next to it and does not replace it.
        add(params("MOW", "LED", "2030-05-01", Passengers(2, 0, 0)), at = 60_000L)

        val stored = history.fetchLocalHistory().blockingGet()

        // fetchLocalHistory returns at most 20 rows, while getLocalHistory returns all 23. That is
        // the 22 dated trips, with the repeated one-adult trip replacing its own earlier entry,
        // plus the two-adult trip.
        assertEquals(20, stored.size)
        assertEquals(23, history.getLocalHistory().size)
        // Newest first: 60000 (two adults), then 50000 (the repeated 2030-05-01 trip), then 22000,
        // the latest of the loop. The replaced entry at 1000 is gone.
        assertEquals(listOf(60_000L, 50_000L, 22_000L), stored.take(3).map { it.timestamp })
        assertEquals(listOf(2, 1), stored.take(2).map { it.passengers.adults })
        // An item converted back to params with currency rub must give the same segment and the
        // same hashString as freshly built params.
        val again = HistoryItemConverter.toSearchParams(stored[1], "rub")
        assertEquals(listOf("MOW", "LED", "2030-05-01"), again.segments.single().let { listOf(it.origin, it.destination, it.date) })
        assertEquals(params("MOW", "LED", "2030-05-01").hashString, again.hashString)

        history.clearHistory()
        assertEquals(emptyList<Any>(), history.fetchLocalHistory().blockingGet())
    }

    @Test
    fun signedInANewSearchKeepsTheIdTheServerGaveIt() {
        CyvatixDependencies.get().profileStorage().apply {
            // The token's middle part is the URL-safe Base64 of a payload with sub u1. Together
            // with the logged-in status, this makes addItemToHistory go to the server.
            saveJwtToken("e30.${Base64.getUrlEncoder().encodeToString("{\"sub\":\"u1\"}".toByteArray())}.sig")
            authStatus = ProfileStorage.STATUS_LOGGED_IN
        }

        val id = history.addItemToHistory(HistoryItemConverter.toDbHistoryObject(params("MOW", "LED", "2030-05-01"), null)).blockingGet()

        // A positive id shows that the server answered. The same id must then appear as serverId
        // on the single stored item.
        assertTrue(id > 0)
        assertEquals(id, history.getLocalHistory().single().serverId)
    }

    private fun add(params: SearchParams, at: Long) {
        // The timestamp is overwritten after conversion, so the order checks do not depend on the
        // clock.
        val item = HistoryItemConverter.toDbHistoryObject(params, null).apply { timestamp = at }
        // signed out, the server is not asked and the item gets no server id
        assertEquals(0L, history.addItemToHistory(item).blockingGet())
    }

    /**
     * Every segment has originType and destinationType 1, with trip class Y and currency rub. Only
     * origin, destination, date and passengers vary, and the test expects equal arguments to give
     * an equal hashString.
     */
    private fun params(origin: String, destination: String, date: String, passengers: Passengers = Passengers(1, 0, 0)) =
        SearchParams.Builder().passengers(passengers).tripClass("Y").currency("rub")
            .addSegment(Segment().apply { this.origin = origin; this.destination = destination; this.date = date; originType = 1; destinationType = 1 })
            .build()
}
