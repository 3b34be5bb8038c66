package com.quaberen.travel.sdk

import android.app.Activity
import android.os.Looper
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.DaggerAppComponent
import ru.cyvatix.networkmock.MockHostParams
import stubs.server.StubServer
import stubs.server.flights.FlightsApi

/**
 * The flight side's stand-in server (stubs/server, on a free loopback port) with the app's own
 * settings pointed at it: the flight engine host is the developer setting
 * `DevSettings.customSearchHost` (read at each search), the other flight services go through
 * `MockHostParams` (read at each request by the MockHostInterceptor of a debuggable build; tests
 * run one, see TestTravelApp).
 *
 * In a test class: `@get:Rule val flightServer = FlightServer()`, then `AppDriver.launch(...)`.
 * From another helper: `val server = FlightServer.start()` before launching the app, and
 * `FlightServer.stop(server)` when done. [firstStart] starts the app once from the launcher
 * (the places database ready) before a test's own launch. [runUntil] lets the app's background
 * work and main looper run until the screen shows what a test waits for.
 */
class FlightServer : ExternalResource() {

    lateinit var server: MockWebServer
        private set

    override fun before() {
        server = start()
    }

    override fun after() = stop(server)

    companion object {
        fun start(): MockWebServer = StubServer.start().also { server ->
            val hostAndPort = "${server.hostName}:${server.port}"
            MockHostParams.hostsMap = FlightsApi.hostsMap(hostAndPort)
            MockHostParams.shouldMockHost = true
            devSettings().customSearchHost.set("http://$hostAndPort")
        }

        fun stop(server: MockWebServer) {
            MockHostParams.shouldMockHost = false
            MockHostParams.hostsMap = emptyMap()
            devSettings().customSearchHost.set("")
            server.shutdown()
        }

        /** The app started once from the launcher, until its places database answers. */
        fun firstStart() {
            AppDriver.launch<Activity>()
            val places = CyvatixDependencies.get().placesRepository()
            check(runUntil { !places.getPlaceForIataSync("MOW").isEmpty() }) { "no places loaded" }
        }

        /** Runs the main looper, its clock in step with the real one, until [done] or [seconds] pass. */
        fun runUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (done()) return true
                Thread.sleep(100)
            }
            return false
        }

        private fun devSettings() = (AppComponent.get() as DaggerAppComponent).provideDevSettingsProvider.get()
    }
}
