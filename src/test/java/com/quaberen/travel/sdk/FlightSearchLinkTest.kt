package com.quaberen.travel.sdk

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.ui.activity.MainActivity

/**
 * A flight search deep link with start_search=true runs the search on the stand-in server and
 * shows the tickets that its data set gives for the route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp") // a screen tall enough for the three direct flights' rows
class FlightSearchLinkTest {

    @get:Rule
    val flightServer = FlightServer()

    @Test
    fun aSearchLinkRunsTheSearchAndListsTheRoutesTicketsCheapestFirst() {
        // a Tuesday two months ahead: the timetable's base fares, every weekday flight
        val day = LocalDate.now().plusDays(60).with(TemporalAdjusters.next(DayOfWeek.TUESDAY))
        val departure = day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        val activity = AppDriver.launch<MainActivity>(
            "cyvatix://search?origin=MOW&destination=LED&departure=$departure&adults=1&start_search=true"
        )
        assertTrue(FlightServer.runUntil { AppDriver.shown<ResultsFragment>(activity) != null })

        // the data set's three direct Moscow - Saint Petersburg flights (2600, 3900 and 4200
        // roubles), then four with a change
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val tickets = (0 until list.childCount).map { AppDriver.texts(list.getChildAt(it)) }
        assertEquals(7, list.adapter!!.itemCount)
        assertEquals(
            listOf("6:40 AM – 8:10 AM", "12:15 PM – 1:45 PM", "8:00 AM – 9:25 AM"),
            tickets.take(3).map { texts -> texts.first { " – " in it && ":" in it } }
        )
        assertEquals(listOf("VKO – LED", "DME – LED", "SVO – LED"), tickets.take(3).map { it.first { "LED" in it } })
        // dollars at the data set's 90 roubles: the cheapest agency's price (markup 0.98 or 1)
        val prices = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tvPrice).text.filter(Char::isDigit).toString().toLong()
        }
        assertTrue("$prices", prices[0] in listOf(2548, 2600).map { Math.round(it / 90.0) })
        assertEquals(prices.sorted(), prices)
    }
}
