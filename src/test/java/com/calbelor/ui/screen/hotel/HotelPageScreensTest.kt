package com.calbelor.ui.screen.hotel

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.HotelServer
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.browser.BrowserFragment
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmFragment
import com.calbelor.ui.screen.hotel.gallery.GalleryFragment
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesView
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoView
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationView
import com.calbelor.ui.screen.hotel.main.segment.error.ErrorView
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsView
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsView
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsView
import com.calbelor.ui.screen.hotel.map.HotelMapFragment
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresBottomSheetDialogFragment
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersFragment
import com.calbelor.ui.screen.hotel.offers.adapter.OffersAdapter
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterFragment
import com.calbelor.ui.screen.hotel.reviews.ReviewsFragment
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsFragment
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorFragment
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsFragment
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetFragment
import com.google.android.material.tabs.TabLayout
import com.quaberen.travel.sdk.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cyvatix.ui.activity.MainActivity
import kotlin.math.roundToLong

/**
 * The screens of the hotel page area, each reached as a person reaches it: a hotels link searches
 * the stand-in server (HotelServer), a result is tapped, then the page's buttons are.
 * The screen is tall, so the page lays out every segment at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HotelServer.App::class, qualifiers = "w360dp-h2400dp")
class HotelPageScreensTest {

    private lateinit var activity: MainActivity
    private lateinit var page: HotelFragment

    @Before
    fun openAHotelPage() {
        val (activity, list) = HotelServer.search("barcelona")
        this.activity = activity
        val row = HotelServer.hotelRow(list)!!
        AppDriver.click(row.findViewById<RecyclerView>(R.id.photosViewPager).getChildAt(0) ?: row.findViewById<View>(R.id.noPhotoContainer))
        page = HotelServer.waitFor("the hotel page") { AppDriver.shown<HotelFragment>(activity) }
    }

    /** The shown view [id] of [fragment], once it is there. */
    private fun view(fragment: Fragment, id: Int): View =
        HotelServer.waitFor("view ${activity.resources.getResourceEntryName(id)}") { fragment.view?.findViewById<View>(id)?.takeIf(View::isShown) }

    private inline fun <reified T : Fragment> opened(): T = try {
        HotelServer.waitFor("${T::class.simpleName}") { AppDriver.shown<T>(activity)?.takeIf { it.view != null } }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; shown: ${AppDriver.shownFragments(activity)}; ${AppDriver.texts(activity)}")
    }

    private fun tap(fragment: Fragment, id: Int) = AppDriver.click(view(fragment, id))

    @Test
    fun theBestOfferIsBookedThroughItsConfirmationAndTheBookingBrowser() {
        tap(page, R.id.bookBtn)
        tap(opened<BookingConfirmFragment>(), R.id.confirmButton)
        opened<BrowserFragment>()
    }

    @Test
    fun theMapShowsTheHotelWithThePoiScoresBelow() {
        tap(page, R.id.morePoisButton)
        opened<HotelMapFragment>()
        opened<PoiScoresBottomSheetDialogFragment>()
    }

    @Test
    fun theRoomPhotosOpenTheGalleryAndTheShareButtonTheSharingSheet() {
        tap(page, R.id.roomPreviewPhoto)
        opened<GalleryFragment>()
        AppDriver.idle()
        activity.onBackPressed()
        // The SDK build hides the share button; a tap sends what it sends in the other builds.
        AppDriver.click(page.requireView().findViewById(R.id.shareHotelBtn))
        opened<SharingBottomSheetFragment>()
    }
}
