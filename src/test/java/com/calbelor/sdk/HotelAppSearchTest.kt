package com.calbelor.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.HotelServer
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.search.list.ResultsAdapter
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.quaberen.travel.sdk.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The whole hotel job in the app, against the stand-in server (HotelServer): a hotels link runs
 * the search to the results list, and a tapped result opens its hotel page with its offers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HotelServer.App::class)
class HotelAppSearchTest {

    @Test
    fun aHotelsLinkSearchesTheCitysHotelsAndATappedResultOpensItsPageWithItsBestOffer() {
        val (activity, list) = HotelServer.search("barcelona")
        val items = (list.adapter as ResultsAdapter).items!!
        // the data set's hotels of Barcelona and of the city beside it, priced
        val hotels = items.filterIsInstance<HotelListItemViewModel>()
        assertEquals(setOf("Barcelona", "Badalona"), hotels.map { it.hotel.hotel.city.name }.toSet())
        assertTrue(hotels.any { it.hotel.minPriceOffer != null })

        val row = HotelServer.hotelRow(list)!!
        val model = items[list.getChildAdapterPosition(row)] as HotelListItemViewModel
        AppDriver.click(row.findViewById<RecyclerView>(R.id.photosViewPager).getChildAt(0) ?: row.findViewById<View>(R.id.noPhotoContainer))

        val page = HotelServer.waitFor("the hotel page") { AppDriver.shown<HotelFragment>(activity) }
        val offer = model.hotel.minPriceOffer!!
        val shown = HotelServer.waitFor("the best offer") { AppDriver.texts(page.requireView()).takeIf { offer.gate.name in it } }
        assertTrue(model.hotel.hotel.name in shown)
        assertTrue(shown.any { offer.name in it })
    }
}
