/*
 * Runs FavoritesStorageImpl and the destination history storage against the Room database that
 * CoreDatabaseModule builds, blocking on each write and taking the first emission of each stream.
 * It checks adding and removing a favourite, pairing it with the last search params of its city,
 * and the order and uniqueness of history entries. A new database is opened for each test and
 * closed afterwards.
 */
package com.calbelor.core.db

import com.calbelor.api.model.Poi
import com.calbelor.api.model.Coordinates
import com.calbelor.core.HotelFixtures.godHotel
import com.calbelor.core.HotelFixtures.hotel
import com.calbelor.core.HotelFixtures.initialData
import com.calbelor.core.HotelFixtures.moscow
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.db.di.CoreDatabaseModule
import com.calbelor.core.db.storage.FavoritesStorageImpl
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The favourites and the destination history as the database module gives them, on the Room
 * database file the app uses.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesStorageTest {

    // Room refuses the main thread, which runs the test
    private val schedulers = object : RxSchedulers {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.io()
        override fun computation() = Schedulers.computation()
    }
    private val module = CoreDatabaseModule()
    private val database = module.provideDatabase(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = database.close()

    @Test
    fun favouritesAreKeptWithTheLastSearchParamsOfTheirCity() {
        val storage = FavoritesStorageImpl(database.favoritesDao(), schedulers)
        // Rank 2 and no offers; serverId is null.
        val favorite = FavoriteHotelData(godHotel(hotel(1, stars = 4, chain = "X"), rank = 2), serverId = null)

        // Blocking until the insert is done makes isFavorite see it at once.
        storage.addHotel(favorite).blockingAwait()
        assertTrue(storage.isFavorite(1))
        assertFalse(storage.isFavorite(2))
        assertEquals(1, storage.hotelsCount())

        // a city never searched in gets the default params; the hotel comes back whole, without offers
        val (stored, defaultParams) = storage.observeHotel(1).blockingFirst()
        assertEquals(favorite.hotelData.hotel, stored.hotelData.hotel)
        assertEquals(2, stored.hotelData.hotelRank)
        // Offers are not stored, so availability comes back UNKNOWN, not the NO_ROOMS the fixture
        // had.
        assertEquals(RoomsAvailability.UNKNOWN, stored.hotelData.roomsAvailability)
        assertEquals(GuestsData(2, listOf()), defaultParams.guestsData)

        // Only the guests differ from the default params, so the assertion below shows that the
        // stored params replaced the defaults.
        val searched = initialData.searchParams.copy(guestsData = GuestsData(1, listOf(4)))
        storage.addSearchParams(searched).blockingAwait()
        val (_, params) = storage.observeHotels(moscow.id).blockingFirst().single()
        // Compared with the timestamp set to 0.
        assertEquals(searched.copy(lastUpdateTimestamp = 0), params)
        // Another city id has no favourites, so its list is empty.
        assertEquals(listOf<Any>(), storage.observeHotels(moscow.id + 1).blockingFirst())

        storage.removeHotel(1).blockingAwait()
        assertEquals(0, storage.observeHotelsCount().blockingFirst())
    }

    @Test
    fun theDestinationHistoryListsTheLastDestinationFirstOnce() {
        val history = module.provideDestinationHistoryStorage(database, schedulers)
        val city = DestinationData.City(moscow)
        val poi = DestinationData.Poi(Poi(3, "Airport", "airport", Coordinates(55.9, 37.4)))

        history.addItem(city).blockingAwait()
        // The sleep keeps the two adds in different milliseconds, which the order asserted below
        // relies on.
        Thread.sleep(2)
        history.addItem(poi).blockingAwait()
        assertEquals(listOf(poi, city), history.observeHistory().blockingFirst())

        Thread.sleep(2)
        // Adding the city again moves it to the front instead of adding a second entry.
        history.addItem(city).blockingAwait()
        // The timeout makes a missing emission fail after 5 seconds instead of hanging.
        assertEquals(listOf(city, poi), history.observeHistory().timeout(5, TimeUnit.SECONDS).blockingFirst())
    }
}
