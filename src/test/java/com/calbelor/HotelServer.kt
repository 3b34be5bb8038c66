package com.calbelor

import android.os.Looper
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl
import com.facebook.soloader.SoLoader
import com.quaberen.travel.sdk.TravelApp
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf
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
 *             val activity = AppDriver.launch<MainActivity>("cyvatix://hotels?destination=barcelona&startSearch=true")
 *             val list = HotelServer.waitFor("the results") { activity.findViewById<RecyclerView>(R.id.resultsList) }
 *         }
 *     }
 *
 * and [waitFor] lets the main looper and its clock run until the server's answers reach the screen.
 */
object HotelServer {

    val server: MockWebServer by lazy { StubServer.start() }

    /** The manifest's TravelApp (as TestTravelApp runs it) with the hotel host setting on [server]. */
    class App : TravelApp() {
        override fun onCreate() {
            SoLoader.setInTestMode()
            DeveloperPreferencesImpl(this).apiUrl.set(server.url("/").toString())
            super.onCreate()
        }
    }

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
