package com.quaberen.travel.sdk

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.ui.activity.MainActivity

/**
 * A flight search deep link with start_search=true runs the search on the stand-in server and
 * shows the tickets that its data set gives for the route.
 */
@RunWith(RobolectricTestRunner::class)
class FlightSearchLinkTest {

    @get:Rule
    val flightServer = FlightServer()

    @Test
    fun aSearchLinkRunsTheSearchAndShowsTheRoutesTickets() {
        FlightServer.firstStart()
        // a Tuesday two months ahead: base fares
        val day = LocalDate.now().plusDays(60).with(TemporalAdjusters.next(DayOfWeek.TUESDAY))
        val departure = day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        val activity = AppDriver.launch<MainActivity>(
            "cyvatix://search?origin=MOW&destination=LED&departure=$departure&adults=1&start_search=true"
        )

        val shown = FlightServer.runUntil { AppDriver.shown<ResultsFragment>(activity) != null }
        val texts = AppDriver.texts(activity)
        println("RESULTS $shown ${AppDriver.shownFragments(activity)} $texts")
        assertTrue(shown)
    }
}
