package ru.cyvatix.screen.results

import android.widget.TextView
import com.quaberen.travel.sdk.AppDriver
import com.quaberen.travel.sdk.FlightServer
import com.quaberen.travel.sdk.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.ui.activity.MainActivity

/**
 * A results row's duration is the time in the air across time zones too: the stand-in's daily
 * SVO - BUD flight leaves at 09:55 Moscow time and lands at 10:40 Budapest time, 165 minutes later.
 */
@RunWith(RobolectricTestRunner::class)
class ResultRowDurationTest {

    @get:Rule
    val flightServer = FlightServer()

    @Test
    fun aRowAcrossTimeZonesShowsTheFlightsDurationNotTheDifferenceOfItsLocalTimes() {
        val departure = LocalDate.now().plusDays(60).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        val activity = AppDriver.launch<MainActivity>(
            "cyvatix://search?origin=MOW&destination=BUD&departure=$departure&adults=1&start_search=true"
        )
        fun duration() = AppDriver.shown<ResultsFragment>(activity)?.view?.findViewById<TextView>(R.id.tvSegmentDuration)?.text?.toString()
        assertTrue(FlightServer.runUntil { !duration().isNullOrEmpty() })
        assertEquals("2 h 45 min", duration())
    }
}
