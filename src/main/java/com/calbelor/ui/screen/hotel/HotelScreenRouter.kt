/*
 * Turns the hotel screen's navigation requests into calls on AppRouter, the external routers and
 * the activity. Most screens get a child component, built from hotelComponent with their initial
 * data, and then open as an overlay fragment. Offers filters open in a modal bottom sheet instead.
 * Leaving the feature goes through externalRouter or externalNavigator. Links, routes and sharing
 * start activities on the activity supplied by BaseScreenRouter.Impl.
 */
package com.calbelor.ui.screen.hotel

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.calbelor.api.model.RoomType
import com.calbelor.core.R
import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.api.model.Coordinates
import com.calbelor.ui.navigation.BaseScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.browser.BrowserComponent
import com.calbelor.ui.screen.hotel.browser.BrowserData
import com.calbelor.ui.screen.hotel.browser.BrowserFragment
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmComponent
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmFragment
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInitialData
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.gallery.GalleryComponent
import com.calbelor.ui.screen.hotel.gallery.GalleryFragment
import com.calbelor.ui.screen.hotel.gallery.GalleryInitialData
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerView
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationView
import com.calbelor.ui.screen.hotel.map.HotelMapComponent
import com.calbelor.ui.screen.hotel.map.HotelMapFragment
import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresBottomSheetDialogFragment
import com.calbelor.ui.screen.hotel.offers.OffersFragment
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterComponent
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterFragment
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.reviews.ReviewsComponent
import com.calbelor.ui.screen.hotel.reviews.ReviewsFragment
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.calbelor.ui.screen.hotel.streetview.HotelPanoramaViewFragment
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider
import timber.log.Timber

/**
 * Everything the hotel screen and its child screens open: galleries, reviews, the map, offers
 * and their filters, booking confirmation and the booking browser, sharing, and the way back to
 * the results or the search form. The activity is held while at least one of these screens is
 * shown (BaseScreenRouter).
 */
class HotelScreenRouter(
    private val analytics: HotelAnalytics,
    private val analyticsData: HotelAnalyticsData,
    private val appRouter: AppRouter,
    private val externalNavigator: HotelFeatureExternalNavigator,
    private val externalRouter: HotelExternalRouter,
    private val hotelComponent: HotelComponent,
    private val hotelOffersRepository: HotelOffersRepository,
    private val profilePreferences: ProfilePreferences,
    private val strings: StringProvider
) : BaseScreenRouter by BaseScreenRouter.Impl() {

    /**
     * The external router hears of the back press before AppRouter leaves the screen.
     */
    fun returnBack() {
        externalRouter.handleHotelBackPressed()
        appRouter.back()
    }

    fun openHotel(initialData: HotelScreenInitialData) {
        externalRouter.openHotel(initialData)
    }

    fun openHotelPhotoGallery() = openGallery(GalleryInitialData.HotelPhotos)

    fun openRoomPhotoGallery(roomType: RoomType?, photos: List<Long>) = openGallery(GalleryInitialData.RoomPhotos(roomType, photos))

    private fun openGallery(initialData: GalleryInitialData) {
        // A new gallery component is built on every call, so each opening gets its own component
        // made from the given initial data.
        val component = hotelComponent.galleryComponentBuilder()
            .dataModule(GalleryComponent.GalleryDataModule(initialData))
            .build()
        appRouter.openOverlay(GalleryFragment.create(component))
    }

    fun openReviewsScreen(initialData: ReviewsInitialData) {
        val component = hotelComponent.reviewsComponentBuilder()
            .reviewsDataModule(ReviewsComponent.ReviewsDataModule(initialData))
            .build()
        appRouter.openOverlay(ReviewsFragment.create(component))
    }

    /**
     * The map shows every POI unless one item is to be focused.
     */
    fun showFullMap(
        doNotSendEvent: Boolean = true,
        selectedItem: HotelMapView.SelectedItem = HotelMapView.SelectedItem.None
    ) {
        // The second InitialData argument is true only when nothing is selected, which is the same
        // case in which the POI sheet opens below.
        val component = hotelComponent.mapComponentBuilder()
            .initialData(HotelMapComponent.InitialData(selectedItem, selectedItem == HotelMapView.SelectedItem.None, doNotSendEvent))
            .build()
        appRouter.openOverlay(HotelMapFragment.create(component))
        // With every POI on the map, the sheet below it lists them with their scores.
        if (selectedItem == HotelMapView.SelectedItem.None) {
            appRouter.openOverlayPersistentBottomSheet(PoiScoresBottomSheetDialogFragment.create(component.poiScoresComponentBuilder().build()), null)
        }
    }

    fun showStreetView(action: HotelLocationView.Action.OnStreetViewClick) {
        appRouter.openOverlay(HotelPanoramaViewFragment.create(action.hotelLocation, action.hotelName))
    }

    fun openBannerLink(action: HotelBannerView.Action.BannerClicked) = openExternalLink(action.bannerUrl)

    /**
     * Opens a link in the app that handles it (a browser for web pages).
     */
    fun openExternalLink(link: String) {
        // With no activity the link is silently dropped. With no app for the URI, startActivity
        // throws ActivityNotFoundException.
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /**
     * The route to the hotel, in the maps app.
     */
    fun openRoute(location: Coordinates) {
        // For example, latitude 55.75 and longitude 37.62 give google.navigation:q=55.75,37.62.
        openExternalLink("google.navigation:q=${location.latitude},${location.longitude}")
    }

    fun openOffersScreen() {
        appRouter.openOverlay(OffersFragment.create(hotelComponent.offersComponent()))
    }

    fun showOffersFilters(component: OffersFilterComponent) {
        // The offers filters open in a modal sheet, not an overlay, titled from string resources.
        // closeModalBottomSheet closes it.
        appRouter.openModalBottomSheet(OffersFilterFragment.create(component), strings.getString(R.string.hl_offers_filters_title))
    }

    /**
     * The prices may have changed since the search: the dialog offers a new search.
     */
    fun showOfferOutdatedAlert(onNewSearch: () -> Unit = ::returnToSearchForm) {
        // Without an activity, no dialog is shown and onNewSearch never runs.
        val activity = activity ?: return
        // Cancel has a null listener, so it only closes the dialog. By default, the new search
        // button goes to returnToSearchForm.
        AlertDialog.Builder(activity)
            .setTitle(R.string.hl_dialog_offer_outdated_title)
            .setMessage(R.string.hl_dialog_offer_outdated_message)
            .setPositiveButton(R.string.hl_out_of_date_dialog_new_search_btn) { _, _ -> onNewSearch() }
            .setNegativeButton(R.string.hl_out_of_date_dialog_cancel_btn, null)
            .show()
    }

    fun returnToSearchForm() {
        // The search form opens with the stored search parameters, once for each value
        // searchParams emits. Failures are only logged.
        hotelOffersRepository.searchParams.subscribe({ externalNavigator.openSearchForm(it, false) }, Timber::w)
    }

    fun returnToRootSearchForm() {
        // Unlike returnToSearchForm, this goes back to the navigation root through AppRouter and
        // opens no form with the old parameters.
        appRouter.backToRoot(true)
    }

    fun confirmBooking(initialData: BookingConfirmInitialData) {
        // This follows the same pattern as the gallery: a new component for each booking, carrying
        // its initial data.
        val component = hotelComponent.bookingConfirmComponentBuilder()
            .bookingConfirmModule(BookingConfirmComponent.BookingConfirmModule(initialData))
            .build()
        appRouter.openOverlay(BookingConfirmFragment.create(component))
    }

    fun bookHotel(browserData: BrowserData) {
        // The booking browser gets the offer data through its own component, and BrowserFragment
        // later takes that component from create().
        val component = hotelComponent.browserComponentBuilder()
            .browserDataModule(BrowserComponent.BrowserDataModule(browserData))
            .build()
        appRouter.openOverlay(BrowserFragment.create(component))
    }

    fun showSharing(intent: Intent) {
        // The intent is started as given on the held activity, and it is dropped if there is no
        // activity.
        activity?.startActivity(intent)
    }

    fun closeModalBottomSheet() {
        appRouter.closeModalBottomSheet()
    }
}
