/*
 * Handles navigation from the ticket subscriptions screen: ticket details, a fresh search, return
 * to root, removal confirmation and a price history bottom sheet. Details, dialog and sheet depend
 * on the current activity and are skipped when activity() is null. Search and return to root go
 * straight through AppRouter.
 */
package ru.cyvatix.screen.subscriptions.router

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.screen.subscriptions.model.legacy.PriceHistoryViewModel
import ru.cyvatix.screen.subscriptions.view.PriceHistoryFragment
import ru.cyvatix.screen.ticketdetails.view.SubscriptionTicketFragment
import ru.cyvatix.ui.dialogs.ConfirmationDialog

class TicketSubscriptionsRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    /**
     * The fragment is built before the activity check. A phone opens it as a full screen, and any
     * other device opens it as an overlay.
     */
    fun showDetails(ticketId: String) {
        val fragment = SubscriptionTicketFragment.create(ticketId)
        activity()?.let {
            if (it.isPhone) {
                appRouter.openScreen(fragment)
            } else {
                appRouter.openOverlay(fragment, true, true)
            }
        }
    }

    fun openSearchingScreen() {
        // Clearing the search tab first means earlier screens in that tab are not left beneath the
        // new SearchingFragment.
        appRouter.clearTabBackStack(SearchTab)
        appRouter.openScreen(SearchingFragment(), SearchTab, true)
    }

    fun returnToRootFragment() {
        appRouter.backToRoot()
    }

    /**
     * listener runs only if the dialog is shown and confirmed.
     */
    fun showRemoveDirectionConfirmDialog(listener: () -> Unit) {
        activity()?.let {
            it.dialogDelegate?.createDialog(
                ConfirmationDialog.create(
                    R.string.warning_remove_direction_dialog_content,
                    R.drawable.img_confirm,
                    R.color.d_blue_00BFFF,
                    listener
                )
            )
        }
    }

    /**
     * The sheet title is resolved through the activity, so without an activity no sheet opens.
     */
    fun showPriceHistory(priceHistory: PriceHistoryViewModel) {
        activity()?.let {
            appRouter.openModalBottomSheet(
                PriceHistoryFragment.create(priceHistory),
                it.getString(R.string.price_history_title)
            )
        }
    }
}
