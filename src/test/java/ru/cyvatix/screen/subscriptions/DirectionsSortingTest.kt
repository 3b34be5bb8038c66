/*
 * Builds three one-adult economy subscriptions, two of them on the same MOW–LED route, departing
 * 5, 10 and 20 days ahead and added on three successive days. It checks the order that each
 * DirectionsSorting comparator and customDirectionsSort give them. It then hands the sorted list
 * to DirectionsAdapterModel to check how routes are grouped under headers and how a past departure
 * is kept behind the outdated toggle.
 */
package ru.cyvatix.screen.subscriptions

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.screen.subscriptions.constants.DirectionsSorting
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionsAdapterModel
import ru.cyvatix.screen.subscriptions.model.legacy.OutdatedDirectionHeaderItem

/** The order of the subscribed directions, by each sorting the user can pick. */
@RunWith(RobolectricTestRunner::class)
class DirectionsSortingTest {

    /**
     * Departures are counted from today, so the upcoming ones stay in the future on any run; a
     * negative offset gives a past departure.
     */
    private fun day(plusDays: Long) = LocalDate.now().plusDays(plusDays).toString()

    private fun direction(id: String, origin: String, destination: String, departure: String, added: String) =
        DirectionSubscriptionDBModel().apply {
            directionId = id
            createdAt = added
            setParsedSearchParams(SearchParams.Builder().addSegment(origin, destination, departure).passengers(Passengers(1, 0, 0)).tripClass("Y").build())
        }

    private val mowLed1 = direction("mowLed1", "MOW", "LED", day(5), "2024-01-01T10:00:00+0000")
    private val aerBcn = direction("aerBcn", "AER", "BCN", day(10), "2024-01-02T10:00:00+0000")
    private val mowLed2 = direction("mowLed2", "MOW", "LED", day(20), "2024-01-03T10:00:00+0000")

    /**
     * Each call sorts a fresh list in the same input order and returns only the ids; the type
     * picks the comparator, and 0 to 2 are the ones checked below.
     */
    private fun sorted(type: Int) = listOf(mowLed1, aerBcn, mowLed2).sortedWith(DirectionsSorting.getComparator(type)).map { it.directionId }

    @Test
    fun eachSortingOrdersTheDirections() {
        // by route, then newest added; by added date, newest first; by departure, soonest first
        assertEquals(listOf("aerBcn", "mowLed2", "mowLed1"), sorted(0))
        // Added on 3, 2 and 1 January, newest first gives mowLed2, aerBcn, mowLed1; departures 5,
        // 10 and 20 days out give the order on the next line.
        assertEquals(listOf("mowLed2", "aerBcn", "mowLed1"), sorted(1))
        assertEquals(listOf("mowLed1", "aerBcn", "mowLed2"), sorted(2))

        // the list's own order: newest first, the same route's other subscriptions right after it
        val list = mutableListOf(mowLed1, aerBcn, mowLed2)
        DirectionsSorting.customDirectionsSort(list)
        // mowLed2, added last, leads; mowLed1 shares its route and follows it, ahead of aerBcn
        // even though aerBcn was added after mowLed1.
        assertEquals(listOf("mowLed2", "mowLed1", "aerBcn"), list.map { it.directionId })
    }

    @Test
    fun equalDeparturesFallBackToTheNewestAddedAndAMissingAddedDateTies() {
        // It departs on the same day as mowLed1 but was added a month later, so sameDay sorts
        // first.
        val sameDay = direction("sameDay", "AER", "BCN", day(5), "2024-02-01T10:00:00+0000")
        assertEquals(listOf("sameDay", "mowLed1"), listOf(mowLed1, sameDay).sortedWith(DirectionsSorting.DEPARTURE_DATE_SORTING).map { it.directionId })

        val undated = direction("undated", "AER", "BCN", day(1), "2024-02-01T10:00:00+0000").apply { createdAt = null }
        // A null createdAt makes the result 0 even though undated departs four days before
        // mowLed1.
        assertEquals(0, DirectionsSorting.compareDepartureDates(undated, mowLed1))
    }

    @Test
    fun theListPutsOneHeaderOverEachRouteAndTheOutdatedDirectionsBehindTheirToggle() {
        val outdated = direction("outdated", "AER", "BCN", day(-5), "2024-01-05T10:00:00+0000")
        val list = mutableListOf(mowLed1, aerBcn, mowLed2, outdated)
        DirectionsSorting.customDirectionsSort(list)

        val closed = DirectionsAdapterModel(list, 0, false)
        // The model's own list holds just the three upcoming directions; the one that departed
        // five days ago is kept apart from it.
        assertEquals(listOf("aerBcn", "mowLed2", "mowLed1"), closed.directions.map { it.directionId })
        // Headers sit at index 0 over aerBcn and at 2 over mowLed2, the first of the MOW–LED pair:
        // one per route.
        assertEquals(setOf(0, 2), closed.headers.keys)
        // Closed, the items are 2 route headers, 3 directions and the outdated toggle: 6 in all,
        // with the toggle last.
        assertEquals(6, closed.createItemList().size)
        assertEquals(OutdatedDirectionHeaderItem::class.java, closed.createItemList().last().javaClass)

        // opened, the outdated direction follows the toggle under its own header
        assertEquals(8, DirectionsAdapterModel(list, 0, true).createItemList().size)
    }
}
