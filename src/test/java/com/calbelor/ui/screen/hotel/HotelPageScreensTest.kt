/*
 * Opens a hotel page the way a user reaches it, in a Robolectric activity on a very tall screen,
 * and checks which fragment each of the page's buttons opens. Before each test, openAHotelPage
 * runs a Barcelona search, taps the first hotel row and stores the activity and the HotelFragment
 * in the shared fields that every test starts from. The helpers view, opened and tap poll through
 * HotelServer.waitFor, so a step waits for asynchronous loading and fragment transactions before
 * it acts. Some tests also read the page's own Dagger component through takeSnapshot to work out
 * the values they expect.
 */
package com.calbelor.ui.screen.hotel

import android.graphics.Rect
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.calbelor.HotelServer
import com.calbelor.core.R
import com.calbelor.ui.fragment.AlertDialogFragment
import com.calbelor.ui.screen.hotel.browser.BrowserFragment
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmFragment
import com.calbelor.ui.screen.hotel.di.DaggerHotelComponent
import com.calbelor.ui.screen.hotel.gallery.GalleryFragment
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.hotel.main.HotelScreenActions
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarView
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesView
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoView
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationView
import com.calbelor.ui.screen.hotel.main.segment.loading.LoadingView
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
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferView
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
@Config(application = HotelServer.App::class, qualifiers = "w360dp-h4000dp")
class HotelPageScreensTest {

    /**
     * Set in openAHotelPage before any test runs; opened() searches its fragments, and view() uses
     * its resources to name the view in failure messages.
     */
    private lateinit var activity: MainActivity
    private lateinit var page: HotelFragment

    @Before
    fun openAHotelPage() {
        // The search returns both the activity that ran it and the results list, taken apart here
        // with a destructuring declaration.
        val (activity, list) = HotelServer.search("barcelona")
        this.activity = activity
        // A null row means the search produced no hotel, so the !! fails the setup right away.
        val row = HotelServer.hotelRow(list)!!
        // Taps the first photo in the row's photo pager. getChildAt(0) is null when the pager has
        // no children, and the elvis then taps the no-photo container instead.
        AppDriver.click(row.findViewById<RecyclerView>(R.id.photosViewPager).getChildAt(0) ?: row.findViewById<View>(R.id.noPhotoContainer))
        // Polls until the HotelFragment is the shown fragment; the label string names the step if
        // the wait fails.
        page = HotelServer.waitFor("the hotel page") { AppDriver.shown<HotelFragment>(activity) }
    }

    /** The shown view [id] of [fragment], once it is there. */
    private fun view(fragment: Fragment, id: Int): View =
        HotelServer.waitFor("view ${activity.resources.getResourceEntryName(id)}") { fragment.view?.findViewById<View>(id)?.takeIf(View::isShown) }

    /**
     * Waits for a shown fragment of type T whose view exists. On an AssertionError from waitFor,
     * it rethrows with the shown fragments and on-screen texts added, so a failure shows where the
     * app ended up.
     */
    private inline fun <reified T : Fragment> opened(): T = try {
        HotelServer.waitFor("${T::class.simpleName}") { AppDriver.shown<T>(activity)?.takeIf { it.view != null } }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; shown: ${AppDriver.shownFragments(activity)}; ${AppDriver.texts(activity)}")
    }

    /**
     * Waits for the view to be shown before clicking, so a tap never lands on a view that is not
     * laid out yet.
     */
    private fun tap(fragment: Fragment, id: Int) = AppDriver.click(view(fragment, id))

    @Test
    fun thePageShowsItsSegmentsAndOpensTheRoomOffersAndTheirFilters() {
        // The offers button only appears once the page's content has loaded.
        view(page, R.id.offersBtn)
        // a loading row while the hotel's info loads, then one error row while the ratings load, stand in for the segments below the location
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Gathers the classes of the attached rows and returns null while any error or loading row
        // is present, so the wait repeats until both have been replaced. All rows are attached at
        // once only because the configured screen height fits them.
        val segments = HotelServer.waitFor("the segments below the location") {
            (0 until list.childCount).map { list.getChildAt(it)::class.java }.toSet().takeUnless { ErrorView::class.java in it || LoadingView::class.java in it }
        }
        // Each listed segment must be among the rows; other rows may also appear.
        for (segment in listOf(BestOfferView::class.java, HotelLocationView::class.java, RatingsView::class.java,
                ReviewsView::class.java, HotelInfoView::class.java, AmenitiesView::class.java, SuggestionsView::class.java)) {
            assert(segment in segments) { "$segment in $segments" }
        }

        tap(page, R.id.offersBtn)
        val offers = opened<OffersFragment>()
        // The expected offers come from the page's own offers repository; blockingFirst takes the
        // first value its stream emits.
        val hotelOffers = page.takeSnapshot().component.hotelOffersRepository().hotelDataWithAllOffers.blockingFirst().offers
        val adapter = offers.requireView().findViewById<RecyclerView>(R.id.offersRecyclerView).adapter as OffersAdapter
        // Grouped by room: a header a room type with the count of its offers.
        val headers = HotelServer.waitFor("the rooms") { adapter.items?.filterIsInstance<ListItem.RoomHeaderListItem>()?.takeIf { it.isNotEmpty() } }
        // Offers are counted per room type name, and offers with a null room type share the null
        // key. For example, two Double offers and one Suite give {Double=2, Suite=1}, and the
        // headers must carry the same counts.
        assertEquals(hotelOffers.groupingBy { it.roomType?.name }.eachCount(), headers.associate { it.name to it.offersCount })

        // The filters sheet's price choice lists every offer, the cheapest first.
        tap(offers, R.id.floatingFilterButton)
        val filters = opened<OffersFilterFragment>()
        // The price segment is found by its label text, because the radio group's buttons are
        // picked by what they show.
        val prices = activity.getString(R.string.hl_offers_filters_tab_prices)
        AppDriver.click(filters.requireView().findViewById<RadioGroup>(R.id.groupSegments).children.first { (it as RadioButton).text == prices })
        // The price order shows a flat list, so the wait ends once no room header is left among
        // the items.
        val byPrice = HotelServer.waitFor("the offers by price") { adapter.items?.takeIf { items -> items.none { it is ListItem.RoomHeaderListItem } } }
        // The expected order sorts by the price rounded to a whole number, and sortedBy keeps
        // repository order for ties. Each expected id is roomId + gate.id * 37; for example, room
        // 3 through gate 2 gives 3 + 74 = 77.
        assertEquals(
            hotelOffers.sortedBy { it.price.roundToLong() }.map { it.roomId + it.gate.id * 37 },
            byPrice.map { (it as ListItem.OfferListItem).offerModel.offerId }
        )
    }

    @Test
    fun theBestOfferIsBookedThroughItsConfirmationAndTheBookingBrowser() {
        // Booking the best offer goes through the confirmation dialog before the browser opens.
        tap(page, R.id.bookBtn)
        tap(opened<BookingConfirmFragment>(), R.id.confirmButton)
        opened<BrowserFragment>()
    }

    @Test
    fun anOfferOfTheRoomsListIsBookedAsOneFromTheRates() {
        tap(page, R.id.offersBtn)
        val list = opened<OffersFragment>().requireView().findViewById<RecyclerView>(R.id.offersRecyclerView)
        // Header rows are skipped; the first attached OfferView is tapped.
        AppDriver.click(HotelServer.waitFor("an offer in the rooms list") {
            (0 until list.childCount).map(list::getChildAt).firstOrNull { it is OfferView }
        })
        opened<BookingConfirmFragment>()
        // The booking's analytics name the list it was picked from.
        val data = (page.takeSnapshot().component as DaggerHotelComponent).hotelAnalyticsDataProvider.get()
        // An offer picked from the rooms list is recorded with the referrer "rates".
        assertEquals("rates", data.clickReferrer.get())
    }

    @Test
    fun theReviewsOpenSummarizedThenDetailedWithTheirSourcePicker() {
        tap(page, R.id.allReviewsBtn)
        val reviews = opened<ReviewsFragment>()
        opened<SummarizedReviewsFragment>()
        // Tab 1 is the detailed reviews tab, opened after the summarized one at index 0.
        AppDriver.click(reviews.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view)
        val detailed = opened<DetailedReviewsFragment>()
        // the pager slides the detailed page in (Robolectric draws no frames, so its scroll is run here)
        val pager = reviews.requireView().findViewById<ViewPager>(R.id.viewPager)
        // Each poll runs one step of the pager's scroller and then checks whether the detailed
        // label is on the window yet. getGlobalVisibleRect is false while the label lies fully
        // outside it.
        AppDriver.click(HotelServer.waitFor("the detailed page on the window") {
            pager.computeScroll()
            view(detailed, R.id.labelView).takeIf { it.getGlobalVisibleRect(Rect()) }
        })
        // Tapping the detailed page's label opens the review source picker.
        opened<ReviewGateSelectorFragment>()
    }

    @Test
    fun theMapShowsTheHotelWithThePoiScoresBelow() {
        // The more-POIs button opens the map, and the POI scores sheet opens over it.
        tap(page, R.id.morePoisButton)
        opened<HotelMapFragment>()
        opened<PoiScoresBottomSheetDialogFragment>()
    }

    @Test
    fun theRoomPhotosOpenTheGalleryAndTheShareButtonTheSharingSheet() {
        tap(page, R.id.roomPreviewPhoto)
        opened<GalleryFragment>()
        // Lets the gallery's pending work finish before going back, so the back press returns to
        // the page.
        AppDriver.idle()
        activity.onBackPressed()
        // The SDK build hides the share button (no user taps it); its tap sends this in the other builds.
        page.requireView().findViewById<HotelAppBarView>(R.id.appBar).appBarActions.accept(HotelScreenActions.OnShareClick)
        opened<SharingBottomSheetFragment>()
    }

    @Test
    fun theFavouriteRemovalDialogIsGoneQuietlyAfterTheAppWasKilledUnderIt() {
        // as the page asks before removing a favourite (tablets, away from the results)
        page.showDeleteFromFavoritesDialog("Hotel 1")
        // Waits until the dialog fragment is added before the activity is restored under it.
        HotelServer.waitFor("the removal dialog") { activity.supportFragmentManager.fragments.firstOrNull { it is AlertDialogFragment } }
        // The activity that comes back is kept apart from the old one, and idle lets its fragment
        // transactions run.
        val restored = AppDriver.restored(activity)
        AppDriver.idle()
        // Comparing with an empty list, rather than checking isEmpty, puts any leftover dialog
        // fragments into the failure message.
        assertEquals(listOf<Fragment>(), restored.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>())
    }
}
