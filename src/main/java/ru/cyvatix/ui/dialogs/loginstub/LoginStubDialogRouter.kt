/*
 * Opens the login screen as an overlay through the app router, handing on the referring screen
 * name. The activity provider goes only to the base router.
 */
package ru.cyvatix.ui.dialogs.loginstub

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

class LoginStubDialogRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
) : BaseActivityRouter(activityProvider) {

    fun openLoginScreen(referringScreen: String) {
        val fragment = LoginFragment.create(referringScreen)
        appRouter.openOverlay(fragment)
    }
}
