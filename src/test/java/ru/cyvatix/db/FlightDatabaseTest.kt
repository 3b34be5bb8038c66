/*
 * Checks, under Robolectric, what the application's start leaves behind: the main database file
 * and its tables, and the repositories that fill airlines, partners, places, countries, names and
 * continents from bundled data or the network. Repositories come from AppComponent, which is
 * re-read on each use of component, so the tests use the instances the app built. Asynchronous
 * loads are awaited through waitFor, which polls FlightServer.runUntil until a read returns a
 * non-empty list. setUp makes main-thread Rx work synchronous, and tearDown resets the handler.
 */
package ru.cyvatix.db

import android.database.sqlite.SQLiteDatabase
import com.quaberen.travel.sdk.FlightServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.db.helper.CyvatixDatabaseHelper
import ru.cyvatix.db.objects.PersonalInfo.Sex
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.countries.CountriesRepository
import ru.cyvatix.repositories.documents.NamesRepository
import ru.cyvatix.repositories.partners.PartnersInfoRepository

/**
 * The start (TravelApp's initDb) opens the main database through CyvatixDbManager and installs the
 * bundled places; the bundled airlines, partners, countries and names are read where the app reads them.
 */
@RunWith(RobolectricTestRunner::class)
class FlightDatabaseTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value: AppComponent.get() is called on every access.
     */
    private val component get() = AppComponent.get()

    @Before
    fun setUp() = RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxAndroidPlugins.reset()

    @Test
    fun theStartOpensTheMainDatabaseWithTheTablesItsRepositoriesRead() {
        // The test never creates the database itself, so the file must already exist from the
        // application's start.
        val file = app.getDatabasePath(CyvatixDatabaseHelper.DATABASE_NAME)
        assertTrue(file.exists())
        // Opened read-only and closed by use; generateSequence ends at the first null, which it
        // returns once the cursor has no more rows.
        val tables = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
            }
        }
        // The set of table names is the failure message, so a missing table shows what was found
        // instead.
        assertTrue(tables.toString(), tables.containsAll(listOf("history", "subscriptions_direction_db_data",
                "subscriptions_ticket_db_data", "places")))
    }

    @Test
    fun emptyAirlinesAndPartnersTablesAreFilledFromTheBundledFiles() {
        // updated a moment ago: only the bundled files are read, nothing is fetched
        component.sharedPreferences().edit().putLong("AIRLINES_UPDATED_TIMESTAMP", System.currentTimeMillis())
                .putLong(PartnersInfoRepository.PARTNERS_UPDATED_TIMESTAMP, System.currentTimeMillis()).commit()

        // commit() rather than apply() wrote both timestamps above before these tasks start
        // reading them.
        component.airlinesInfoRepository().startUpdateAirlinesTask()
        component.partnersInfoRepository().startUpdatePartnersTask()

        // Both tasks run asynchronously, so each read is polled until its table has rows.
        val airlines = waitFor { component.airlinesInfoRepository().getAirlineInfoSync() }
        assertEquals("Aeroflot", airlines.single { it.code == "SU" }.name)
        val partners = waitFor { component.partnersInfoRepository().getPartnersInfoList().blockingGet() }
        // single throws if gate "101" is missing or repeated, so the bundled partners must list it
        // exactly once.
        assertEquals("Skyfare", partners.single { it.gateId == "101" }.label)
    }

    @Test
    fun theBundledPlacesAnswerLookupsWithoutTheNetwork() {
        val places = component.placesRepository()
        // A name lookup accepts an airport code such as SVO or a city code such as PAR, and an
        // unknown code gives an empty string rather than null.
        assertEquals("Moscow", places.getCityNameForIataSync("SVO"))
        assertEquals("MOW", places.getCityCodeForIataSync("DME"))
        assertEquals("Paris", places.getCityNameForIataSync("PAR"))
        assertEquals("", places.getCityNameForIataSync("XXX"))
    }

    @Test
    fun theCountriesListHeadsWithThePrimeCountries() {
        val countries = CountriesRepository(app.assets).loadSortedCountries().blockingGet()
        // the prime countries, then the device's country (United States under the test's locale)
        assertEquals(listOf("RU", "UA", "BY", "KZ", "US"), countries.take(5).map { it.code })
        // Everything after the first five must already be in name order; comparing it with a
        // sorted copy catches any misplaced entry.
        assertEquals(countries.drop(5).sortedBy { it.name }, countries.drop(5))
    }

    @Test
    fun aTravellersSexIsGuessedFromTheBundledNameLists() {
        val names = NamesRepository(app)
        // Surrounding spaces and upper case are accepted; a name found in neither list gives
        // UNDEFINED.
        assertEquals(Sex.FEMALE, names.getGender(" Anna ").blockingGet())
        assertEquals(Sex.MALE, names.getGender("ИВАН").blockingGet())
        assertEquals(Sex.UNDEFINED, names.getGender("Xyz").blockingGet())
    }

    @Test
    fun storedContinentsStayWhenTheirRefreshFails() {
        // Started here rather than as a rule because the test shuts the server down midway;
        // finally stops it even when an assertion fails.
        val server = FlightServer.start()
        try {
            // the repository fetches the continents when it is made
            val continents = component.continentsRepository()
            // Polled until the fetch made when the repository was created has stored rows.
            val stored = waitFor { continents.loadContinents("").blockingGet() }.map { it.code }
            assertTrue(stored.isNotEmpty())

            // offline: the next refresh fails and the stored continents still answer
            server.shutdown()
            // subscribeOn(io) runs the refresh off the test thread; with the server down,
            // blockingGet must still return a value rather than throw.
            assertNotNull(continents.updateContinents().subscribeOn(Schedulers.io()).blockingGet())
            // The same codes, in the same order, remain after the failed refresh.
            assertEquals(stored, continents.loadContinents("").blockingGet().map { it.code })
        } finally {
            FlightServer.stop(server)
        }
    }

    /**
     * Polls read through runUntil with a limit of 10, then reads once more; a list that is still
     * empty is returned as it is, and the caller's assertion fails.
     */
    private fun <T> waitFor(read: () -> List<T>): List<T> {
        FlightServer.runUntil(10) { read().isNotEmpty() }
        return read()
    }
}
