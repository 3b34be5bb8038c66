/*
 * Handles navigation from the purchase browser. It opens the passenger picker as a modal bottom
 * sheet through the app router, and it shows a login stub dialog through the hosting activity's
 * dialog delegate.
 */
package ru.cyvatix.screen.purchase_browser

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.purchase_browser.passengers.PassengersBottomSheetFragment
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog

class PurchaseBrowserRouter
constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun showPassengerSelectionBottomSheet() {
        appRouter.openModalBottomSheet(PassengersBottomSheetFragment())
    }

    // Does nothing when no activity is available. Otherwise it casts the activity to
    // BrowserActivity, and that cast throws if the activity is of another type.
    fun openLoginScreen() {
        activity()?.let {
            (it as BrowserActivity).dialogDelegate.createDialog(
                    LoginStubDialog.Factory.create(2, "browser"))
        }
    }
}
