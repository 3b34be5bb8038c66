/*
 * Turns searching-screen actions into navigation. Screens and overlays go through AppRouter, and
 * dialogs go through the dialog delegate of the activity returned by activity(). Dialog calls do
 * nothing when there is no activity.
 */
package ru.cyvatix.screen.searching

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.pricecalendar.PriceCalendarFragment
import ru.cyvatix.screen.pricecalendar.PriceCalendarSource
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.view.DirectFlightsDialog
import ru.cyvatix.ui.dialogs.ConfirmationDialog
import ru.cyvatix.ui.dialogs.error.ErrorDialog
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog
import ru.cyvatix.utils.ShortcutsUtils

class SearchingRouter(activityProvider: BaseActivityProvider, private val appRouter: AppRouter) :
        BaseActivityRouter(activityProvider) {

    fun showPriceCalendar(selectedDay: String, isRoundTrip: Boolean) {
        appRouter.openOverlay(
                PriceCalendarFragment.create(selectedDay, isRoundTrip, PriceCalendarSource.FROM_CURRENT_SEARCH)
        )
    }

    /**
     * Results open only while the activity is resumed; otherwise the call is dropped. Overlays are
     * closed first so the results screen does not end up behind them.
     */
    fun showResults() {
        activity()?.let {
            if (it.isActivityResumed) {
                appRouter.closeAllOverlaysImmediately()
                appRouter.openScreen(ResultsFragment.newInstance(), false)
            }
        }
    }

    fun addLastSearchShortcut() {
        activity()?.let { ShortcutsUtils.addLastSearchShortcut(it) }
    }

    fun showLoginStubDialog() {
        val dialog = LoginStubDialog.Factory.create(0, "waiting")
        activity()?.dialogDelegate?.createDialog(dialog)
    }

    fun showErrorDialog(messageResId: Int) {
        activity()?.dialogDelegate?.createDialog(ErrorDialog.Factory.create(messageResId, null, R.string.dialog_title_warning, R.drawable.img_balloon))
    }

    /**
     * The dialog's callback closes the dialog itself before opening the search form, reusing the
     * same null-safe activity lookup.
     */
    fun showDirectFlightsDialog(data: DirectFlightsData) {
        activity()?.dialogDelegate?.createDialog(DirectFlightsDialog.create(data) {
            activity()?.dialogDelegate?.dismissDialog()
            appRouter.openSearchForm(SearchFormFragment.newInstance(true))
        })
    }

    fun showConfirmRemoveDialog(listener: () -> Unit) {
        activity()?.dialogDelegate?.createDialog(ConfirmationDialog.Factory.create(R.string.warning_remove_direction_dialog_content, R.drawable.img_confirm, R.color.d_blue_00BFFF, listener))
    }

    /**
     * Nullable because AppRouter reports it that way; callers must handle null as well as false.
     */
    fun isSearchFormOpened(): Boolean? = appRouter.isSearchFormOpen()

    /**
     * The modifying flag goes to AppRouter, while the fragment itself is always created with true.
     */
    fun openSearchForm(modifying: Boolean = false) {
        if (activity() != null) {
            appRouter.openSearchForm(SearchFormFragment.newInstance(true), modifying)
        }
    }

    fun isBottomSheetOpened(): Boolean? = appRouter.isModalBottomSheetOpen()
}
