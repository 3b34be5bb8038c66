package com.calbelor

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsAdapter
import com.calbelor.ui.screen.search.list.ResultsListFragment
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.utils.kotlin.DateUtils
import com.quaberen.travel.sdk.AppDriver
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl
import com.quaberen.travel.sdk.TestTravelApp
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.ui.activity.MainActivity
import stubs.server.StubServer
import java.time.Duration

/**
 * The app run against the hotel API's local stand-in, stubs.server.StubServer (started once, on a
 * free loopback port, when first asked for).
 *
 * The app reaches the server through the hotel module's own host setting,
 * DeveloperPreferences.apiUrl (preference URL_API), which the network module reads when the app
 * starts. A test class therefore runs with [App] as its application:
 *
 *     @RunWith(RobolectricTestRunner::class)
 *     @Config(application = HotelServer.App::class)
 *     class ResultsTest {
 *         @Test fun x() {
 *             val (activity, resultsList) = HotelServer.search("barcelona")
 *             val row = HotelServer.hotelRow(resultsList)
 *         }
 *     }
 *
 * [search] starts the app on a hotels deep link, as Android would, and waits for the results;
 * [waitFor] lets the main looper and its clock run until the server's answers reach the screen.
 */
object HotelServer {

    val server: MockWebServer by lazy { StubServer.start() }

    /** The manifest's TravelApp (through TestTravelApp) with the hotel host setting on [server]. */
    class App : TestTravelApp() {
        override fun onCreate() {
            DeveloperPreferencesImpl(this).apiUrl.set(server.url("/").toString())
            super.onCreate()
        }
    }

    /**
     * Starts MainActivity on a hotels link that searches [destination] for two adults, three nights
     * a month ahead, and waits until the results list shows a hotel row.
     */
    fun search(destination: String = "barcelona"): Pair<MainActivity, RecyclerView> {
        val checkIn = DateUtils.today().plusDays(30)
        val activity = AppDriver.launch<MainActivity>(
            "cyvatix://hotels?destination=$destination&checkIn=$checkIn&checkOut=${checkIn.plusDays(3)}&adults=2&startSearch=true"
        )
        val list = waitFor("a hotel in the results list") {
            AppDriver.shown<ResultsListFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.resultsList)
                ?.takeIf { hotelRow(it) != null }
        }
        return activity to list
    }

    /** The first row of the results [list] that shows a hotel, or null. */
    fun hotelRow(list: RecyclerView): View? = (0 until list.childCount).map(list::getChildAt)
        .firstOrNull { (list.adapter as ResultsAdapter).items?.getOrNull(list.getChildAdapterPosition(it)) is HotelListItemViewModel }

    /** Runs the main looper, 50 ms of its clock at a time, until [value] gives non-null; fails after [seconds]. */
    fun <T : Any> waitFor(what: String, seconds: Long = 30, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("waited ${seconds}s for $what")
    }
}
