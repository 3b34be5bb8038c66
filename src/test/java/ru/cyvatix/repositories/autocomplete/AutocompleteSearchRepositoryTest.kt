/*
 * Builds AutocompleteSearchRepository by hand from the app's dependencies and queries its airport
 * lookup against the FlightServer rule's data. The check is that the last argument of
 * getAirportsFromServer decides whether an airport with no flights is kept.
 */
package ru.cyvatix.repositories.autocomplete

import com.quaberen.travel.sdk.FlightServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.AppComponent

/** The airport picker's server lookup, on the local stand-in server's places. */
@RunWith(RobolectricTestRunner::class)
class AutocompleteSearchRepositoryTest {

    @get:Rule
    val flightServer = FlightServer()

    @Test
    fun searchablePlacesOnlyLeaveOutAnAirportWithNoFlights() {
        val deps = CyvatixDependencies.get()
        val repository = AutocompleteSearchRepository(deps.placesService(), deps.placesRepository(), deps.appPreferences(),
                AppComponent.get().unitSystemFormatter)
        // Only places of the airport kind are requested.
        val airports = arrayOf("airport")

        // Newark has no flights in the timetable
        assertEquals(emptyList<String>(), repository.getAirportsFromServer("newark", airports, true).blockingGet().map { it.code })
        // The same query with the flag false keeps EWR.
        assertEquals(listOf("EWR"), repository.getAirportsFromServer("newark", airports, false).blockingGet().map { it.code })
    }
}
