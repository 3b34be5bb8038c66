package com.calbelor.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.HotelServer
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.search.list.ResultsAdapter
import com.calbelor.ui.screen.search.list.ResultsListFragment
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.utils.kotlin.DateUtils
import com.quaberen.travel.sdk.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.Hacks

/**
 * The whole hotel job in the app, against the stand-in server (HotelServer): a hotels link runs
 * the search to the results list, and a tapped result opens its hotel page with its offers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HotelServer.App::class)
class HotelAppSearchTest {

    private fun hotelRow(list: RecyclerView): View? = (0 until list.childCount).map(list::getChildAt)
        .firstOrNull { (list.adapter as ResultsAdapter).items?.getOrNull(list.getChildAdapterPosition(it)) is HotelListItemViewModel }

    @Test
    fun aHotelsLinkSearchesTheCitysHotelsAndATappedResultOpensItsPageWithItsBestOffer() {
        Hacks.useDoubleClickHacks = false
        val checkIn = DateUtils.today().plusDays(30)
        val activity = AppDriver.launch<MainActivity>(
            "cyvatix://hotels?destination=barcelona&checkIn=$checkIn&checkOut=${checkIn.plusDays(3)}&adults=2&startSearch=true"
        )

        val list = HotelServer.waitFor("the results list") {
            AppDriver.shown<ResultsListFragment>(activity)?.requireView()?.findViewById<RecyclerView>(R.id.resultsList)
                ?.takeIf { hotelRow(it) != null }
        }
        val items = (list.adapter as ResultsAdapter).items!!
        val hotels = items.filterIsInstance<HotelListItemViewModel>()
        // the data set's hotels of Barcelona and of the city beside it
        assertEquals(setOf("Barcelona", "Badalona"), hotels.map { it.hotel.hotel.city.name }.toSet())
        println(AppDriver.texts(activity))

        val row = hotelRow(list)!!
        val model = items[list.getChildAdapterPosition(row)] as HotelListItemViewModel
        val photo = row.findViewById<RecyclerView>(R.id.photosViewPager)
        AppDriver.click(photo.getChildAt(0) ?: row.findViewById<View>(R.id.noPhotoContainer))

        val page = HotelServer.waitFor("the hotel page") { AppDriver.shown<HotelFragment>(activity) }
        val offer = model.hotel.minPriceOffer!!
        HotelServer.waitFor("the best offer") { AppDriver.texts(page.requireView()).takeIf { offer.gate.name in it } }
        println(AppDriver.texts(page.requireView()))
        assertTrue(model.hotel.hotel.name in AppDriver.texts(page.requireView()))
    }
}
