package com.calbelor.ui.screen.search

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.HotelServer
import com.calbelor.core.R
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.search.list.ResultsListFragment
import com.ixdelia.utils.kotlin.DateUtils
import com.quaberen.travel.sdk.AppDriver
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cyvatix.ui.activity.MainActivity

/**
 * A hotels link whose search the engine answers before the search screen is made (a busy main
 * thread): the screen still gets the filters of the running search and shows its results, and the
 * search's dates are kept for its city's favourites.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HotelServer.App::class)
class SearchScreenLateTest {

    @Test
    fun aSearchScreenMadeAfterTheEnginesFirstAnswerShowsTheResultsThroughTheSearchsFilters() {
        val searches = CalbelorSdkComponent.get().searchRepository().searchStream
        val checkIn = DateUtils.today().plusDays(30)
        val link = "cyvatix://hotels?destination=barcelona&checkIn=$checkIn&checkOut=${checkIn.plusDays(3)}&adults=1&startSearch=true"
        val controller = Robolectric.buildActivity(MainActivity::class.java, AppDriver.intent(link))
        // the search screen waits until the engine's first answer has replaced the search's Initial
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                val end = System.currentTimeMillis() + 10_000
                while (f is SearchFragment && searches.value is Search.Initial && System.currentTimeMillis() < end) Thread.sleep(10)
            }
        }, true)
        val activity = controller.setup().get()
        HotelServer.waitFor("a hotel in the results list") {
            AppDriver.shown<ResultsListFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.let(HotelServer::hotelRow)
        }
        assertNotNull(CoreFiltersComponent.get().filtersRepository().filters)

        val storage = CoreDatabaseComponent.get().favoritesStorage()
        val hotel = (searches.value as Search.Results).hotels.first()
        storage.addHotel(FavoriteHotelData(hotel, null)).blockingAwait()
        HotelServer.waitFor("the search's dates kept for the favourite's city") {
            storage.observeHotel(hotel.hotel.id).blockingFirst().second.calendarData.checkIn.takeIf { it == checkIn }
        }
    }
}
