/*
 * Turns results-screen actions into navigation: screens, overlays and tab switches go through
 * AppRouter, dialogs through the current activity's dialogDelegate, and browser views through
 * BrowserActivity or ACTION_VIEW intents. The current activity is fetched per call and may be
 * null; calls that need it then do nothing, while those that only use AppRouter run regardless.
 * Hotel search is handed to HotelsSearchHelper and its Completable returned to the caller.
 */
package ru.cyvatix.screen.results

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ixdelia.navigation.AppRouter
import io.reactivex.Completable
import org.threeten.bp.LocalDate
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.price_calendar.OpenPriceCalendarFlurryEvent
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.hotels.HotelsSearchHelper
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.DiscoveryTab
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.filters.ui.FiltersFragment
import ru.cyvatix.screen.pricecalendar.PriceCalendarFragment
import ru.cyvatix.screen.pricecalendar.PriceCalendarSource
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsFragment
import ru.cyvatix.ui.dialogs.ConfirmationDialog
import ru.cyvatix.ui.dialogs.error.ErrorDialog
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog
import ru.cyvatix.ui.dialogs.results.InvalidFiltersDialog

class ResultsRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val hotelsSearchHelper: HotelsSearchHelper
) : BaseActivityRouter(activityProvider) {

    /**
     * Phones get a full screen and other devices an overlay; when no activity is available the
     * comparison with true fails, so the overlay branch is taken.
     */
    fun showTicket(proposalId: String) {
        val fragment = TicketDetailsFragment.create(proposalId)
        if (activity()?.isPhone() == true) {
            appRouter.openScreen(fragment)
        } else {
            appRouter.openOverlay(fragment)
        }
    }

    /**
     * Same phone-versus-overlay rule as showTicket.
     */
    fun showSapsanTrainTickets(ticketHash: String) {
        val fragment = SapsanTrainFragment.create(ticketHash)
        if (activity()?.isPhone() == true) {
            appRouter.openScreen(fragment)
        } else {
            appRouter.openOverlay(fragment)
        }
    }

    fun showDiscover() {
        appRouter.switchTab(DiscoveryTab)
    }

    fun openBrowser(deeplink: String, title: String) {
        activity()?.run { BrowserActivity.createDefaultBrowser(this, deeplink, title) }
    }

    /**
     * A null url is passed on as an empty string.
     */
    fun openInternalPurchaseBrowser(url: String?) {
        activity()?.run { BrowserActivity.createPurchaseBrowser(this, url.orEmpty(), true) }
    }

    /**
     * The Referer header is the app host prefixed with http, sent through the
     * Browser.EXTRA_HEADERS extra key; browsers that do not read that extra open the url without
     * it.
     */
    fun openExternalPurchaseBrowser(url: String) {
        activity()?.run {
            val referer = "http://" + CoreDefined.getHost(this)
            val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
            val headers = Bundle().apply { putString("Referer", referer) }
            intent.putExtra("com.android.browser.headers", headers)
            startActivity(intent)
        }
    }

    /**
     * The intent is built even without an activity but only started when one exists.
     */
    fun openExternalBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
        activity()?.run { startActivity(intent) }
    }

    fun showNoMetropolyResultsDialog() {
        activity()?.dialogDelegate?.createDialog(InvalidFiltersDialog())
    }

    /**
     * The search tab's back stack is cleared first so the searching screen is not stacked on
     * entries from the previous results.
     */
    fun openSearchingScreen() {
        appRouter.clearTabBackStack(SearchTab)
        appRouter.openScreen(SearchingFragment(), SearchTab, false)
    }

    fun isSearchFormOpened() = appRouter.isSearchFormOpen()

    fun isBottomSheetOpened() = appRouter.isModalBottomSheetOpen()

    /**
     * Returns early without an activity, so the search form is not opened then.
     */
    fun openSearchForm(shouldUseChanges: Boolean) {
        activity() ?: return
        appRouter.openSearchForm(SearchFormFragment.newInstance(true), shouldUseChanges)
    }

    /**
     * Returns the helper's Completable as is; the caller decides when to subscribe and handles
     * errors.
     */
    fun openHotelsTabWithSearch(
        iata: String,
        checkIn: LocalDate,
        checkOut: LocalDate,
        passengers: Passengers
    ): Completable {
        return hotelsSearchHelper.startHotelsCitySearch(iata, checkIn, checkOut, passengers)
    }

    fun returnToSearchForm() {
        appRouter.backToRoot()
    }

    fun openFilters() {
        appRouter.openOverlay(FiltersFragment())
    }

    /**
     * The analytics event is sent with the caller's source, but the calendar itself is always
     * opened as FROM_CURRENT_SEARCH.
     */
    fun showPriceCalendar(source: String, token: String?, canBuyTickets: Boolean) {
        FlurryCustomEventsSender.sendEvent(OpenPriceCalendarFlurryEvent(source))
        val fragment = PriceCalendarFragment.create(
            token,
            canBuyTickets,
            PriceCalendarSource.FROM_CURRENT_SEARCH
        )
        appRouter.openOverlay(fragment)
    }

    fun showSubscriptionsNotAvailableDialog(destination: Int, subCallback: (() -> Unit)?) {
            // The fixed "results" label and optional callback go to the dialog as given; nothing
            // is shown without an activity.
            val dialog = LoginStubDialog.create(destination, "results", subCallback)
            activity()?.dialogDelegate?.createDialog(dialog)
    }

    fun showDeletionWarningDialog(listener: () -> Unit) {
        activity()?.dialogDelegate?.createDialog(
            ConfirmationDialog.create(
                R.string.warning_remove_direction_dialog_content,
                R.drawable.img_confirm,
                R.color.d_blue_00BFFF,
                listener
            )
        )
    }

    fun closeBottomSheet() = appRouter.closeModalBottomSheet()

    /**
     * Title and image are fixed; only errorMessage varies, and the second argument is always null.
     */
    fun showErrorDialog(errorMessage: Int) {
        activity()?.dialogDelegate?.createDialog(
            ErrorDialog.create(
                errorMessage,
                null,
                R.string.dialog_title_warning,
                R.drawable.img_balloon
            )
        )
    }
}
