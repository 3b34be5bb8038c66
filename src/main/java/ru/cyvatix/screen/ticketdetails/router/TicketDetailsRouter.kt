/*
 * Routes navigation from the ticket details screen by building fragments, dialogs and activities
 * and handing them to AppRouter as overlays, modal bottom sheets or tab changes, or by starting
 * activities from the current activity. Methods that start activities or dialogs use activity()
 * from BaseActivityRouter and silently do nothing when it is null. Methods that only call
 * appRouter still run then, with a null sheet title. Hotel search is delegated to
 * HotelsSearchHelper and handed back as a Completable. The router keeps no state beyond its
 * injected collaborators, so its methods can be called in any order.
 */
package ru.cyvatix.screen.ticketdetails.router

import android.content.Intent
import android.net.Uri
import com.ixdelia.navigation.AppRouter
import io.reactivex.Completable
import org.threeten.bp.LocalDate
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.hotels.HotelsSearchHelper
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.repositories.assistedbooking.NativeAssistedType
import ru.cyvatix.screen.agencies.fragment.AgenciesFragment
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.flight_stats.FlightInfoFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.screen.ticket.transfer.HintFragment
import ru.cyvatix.screen.ticket.view.InfoBottomSheetFragment
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsFragment
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog

class TicketDetailsRouter(
        private val appRouter: AppRouter,
        baseActivityProvider: BaseActivityProvider,
        private val hotelsSearchHelper: HotelsSearchHelper,
) : BaseActivityRouter(baseActivityProvider) {

    /**
     * fromSubscriptions picks the AgenciesFragment factory through createAgenciesFragment, which
     * the bottom-sheet variant below shares.
     */
    fun showAgenciesScreen(proposalId: String, fromSubscriptions: Boolean = false) {
        appRouter.openOverlay(
                createAgenciesFragment(proposalId, fromSubscriptions),
                true,
                true)
    }

    /**
     * The header comes from resources of the current activity; without one the sheet still opens,
     * with a null title.
     */
    fun showAgenciesScreenInBottomSheet(proposalId: String, fromSubscriptions: Boolean = false){
        appRouter.openModalBottomSheet(
            createAgenciesFragment(proposalId,fromSubscriptions),
            activity()?.resources?.getString(R.string.all_agencies_header)
        )
    }

    /**
     * Same pattern as the charter sheet: the fragment gets a string resource id, while the title
     * is resolved here and may be null.
     */
    fun showLowcosterBottomSheet() {
        appRouter.openModalBottomSheet(
            InfoBottomSheetFragment
                .create(R.string.ticket_lowcoster_description),
            activity()?.getString(R.string.ticket_lowcoster)
        )
    }

    fun showCharterBottomSheet(){
        appRouter.openModalBottomSheet(
            InfoBottomSheetFragment.create(R.string.charter_description),
            activity()?.getString(R.string.charter)
        )
    }

    fun showFlightInfoBottomSheet(flight: Flight, tripClass: String, position: Int) {
        appRouter.openModalBottomSheet(
                 FlightInfoFragment.create(flight, tripClass, position)
        )
    }

    /**
     * city only becomes the sheet title; HintFragment receives just message and iata.
     */
    fun openTooltipScreen(
            message: String,
            city: String,
            iata: String,
    ) {
        appRouter.openModalBottomSheet(
            HintFragment.create(message, iata),
            city
        )
    }

    /**
     * The lambda ignores the activity, so the check only keeps the overlay from opening when no
     * activity exists.
     */
    fun showTicket(proposalId: String) {
        activity()?.let {
            val fragment = TicketDetailsFragment.create(proposalId)
            appRouter.openOverlay(
                fragment,
                true,
                true
            )
        }
    }

    fun openPurchaseBrowser(title: String) {
        activity()?.let {
            BrowserActivity.createPurchaseBrowser(it, title, false)
        }
    }

    fun openBrowser(deeplink: String, title: String) {
        activity()?.let {
            BrowserActivity.createDefaultBrowser(it, deeplink, title)
        }
    }

    /**
     * Uri.parse does not validate url; the system chooses which installed app handles the VIEW
     * intent.
     */
    fun openExternalBrowser(url: String) {
        activity()?.startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
        )
    }

    /**
     * The dialog appears only when both the activity and its dialogDelegate are non-null.
     */
    fun createOutdatedTicketDialog(onUpdateClicked: OutdatedTicketsDialog.OutdatedTicketsDialogListener) {
        activity()?.let {
            it.dialogDelegate?.createDialog(
                    OutdatedTicketsDialog.create(onUpdateClicked)
            )
        }
    }

    /**
     * The order matters: switch to the search tab, pop it to its root, close all overlays, and
     * only then open the form, so it is not stacked on leftover screens. A null searchId is
     * forwarded unchanged.
     */
    fun returnToSearchForm(searchId: Int? = null) {
        appRouter.switchTab(SearchTab)
        appRouter.backToRoot()
        appRouter.closeAllOverlays()
        activity()?.let {
            appRouter.openSearchForm(SearchFormFragment.newInstance(true, searchId))
        }
    }

    /**
     * Needs both an activity and a non-null dialogDelegate, like createOutdatedTicketDialog.
     */
    fun showLoginStubDialog() {
        activity()?.let {
            it.dialogDelegate?.createDialog(
                    LoginStubDialog.create(
                            1,
                            "ticket"
                    )
            )
        }
    }

    /**
     * Overlays are closed and the search tab back stack is cleared before opening
     * SearchingFragment, so it becomes the only screen there.
     */
    fun openSearchingScreen() {
        appRouter.closeAllOverlays()
        appRouter.clearTabBackStack(SearchTab)
        appRouter.openScreen(SearchingFragment(), false)
    }

    fun openAssistedScreen(
            searchId: String,
            id: Long,
            sessionId: Long,
            price: Double,
            currency: String,
            tariffId: Int,
            host: String,
            source: String,
            proposalSign: String,
            gateKey: String,
            termsKey: String,
            agencyName: String,
            proposalTypes: List<String>,
            type: NativeAssistedType,
    ) {
        // Arguments are positional and follow create's order, not this method's. sessionId comes
        // before price, and id comes after tariffId, so reorder them with care.
        activity()?.let {
            AssistedBookingActivity.create(
                it,
                searchId,
                sessionId,
                price,
                currency,
                tariffId,
                id,
                host,
                source,
                proposalSign,
                gateKey,
                termsKey,
                agencyName,
                proposalTypes,
                type
            )
        }
    }

    fun openHotelsScreenAndStartSearch(
            iata: String,
            checkIn: LocalDate,
            checkOut: LocalDate,
            passengers: Passengers,
    ) : Completable{
        // The router adds nothing beyond forwarding; named arguments keep checkIn and checkOut
        // from being swapped.
        return hotelsSearchHelper.startHotelsAirportSearch(
            destIata = iata,
                checkIn = checkIn,
                checkOut = checkOut,
                passengers = passengers,)
    }

    /**
     * true yields createAgenciesFromSubscriptions(proposalId), false yields
     * createAgenciesFromResult(proposalId).
     */
    fun createAgenciesFragment(proposalId: String, fromSubscriptions: Boolean): AgenciesFragment {
        return if (fromSubscriptions) {
            AgenciesFragment.createAgenciesFromSubscriptions(proposalId)
        } else {
            AgenciesFragment.createAgenciesFromResult(proposalId)
        }
    }
}
