/*
 * Handles navigation for the search history screen: starting a new search, going back, and asking
 * before history is deleted. Every action does nothing when activity() returns null.
 */
package ru.cyvatix.screen.history.router

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.searching.OnNewSearchHandler
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.ui.dialogs.ConfirmationDialog

class HistoryRouter(activityProvider: BaseActivityProvider, private val appRouter: AppRouter) : BaseActivityRouter(activityProvider) {
    fun showSearchingScreen() {
        if (activity() != null) {
            // If the current screen can take a new search itself, it is told to start one;
            // otherwise the search tab's back stack is cleared and a fresh searching screen is
            // opened.
            if (appRouter.currentScreen() is OnNewSearchHandler) {
                (appRouter.currentScreen() as? OnNewSearchHandler)?.onNewSearch()
            } else {
                appRouter.clearTabBackStack(SearchTab)
                appRouter.openScreen(SearchingFragment(), false)
            }
        }
    }

    fun returnToSearchForm() {
        activity()?.onBackPressed()
    }

    /**
     * listener is passed only as the dialog's right action, so the removal runs only after the
     * user confirms.
     */
    fun showHistoryRemoveDialog(listener: () -> Unit) {
        activity()?.dialogDelegate?.createDialog(ConfirmationDialog.Factory.create(
                R.string.history_delete_confirmation,
                rightAction = listener
        ))

    }
}
