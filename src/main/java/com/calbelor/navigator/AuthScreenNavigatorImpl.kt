/*
 * Implements auth navigation on top of the app router. Login opens as a modal bottom sheet titled
 * from string resources. Logout opens as an overlay that is given the Completable's emitter.
 */
package com.calbelor.navigator

import com.calbelor.core.R
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.dependencies.authFeatureDependencies
import com.calbelor.feature.auth.login.LoginFragment
import com.calbelor.feature.auth.logout.LogoutFragment
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider

import io.reactivex.Completable

class AuthScreenNavigatorImpl(private val appRouter: AppRouter,
                              private val stringProvider: StringProvider) : AuthScreenNavigator {

    override fun openLoginScreen(processor: AuthProcessor) {
        val title = stringProvider.getString(R.string.hl_auth_title)
        appRouter.openModalBottomSheet(LoginFragment.create(authFeatureDependencies(processor)), title)
    }

    /**
     * The overlay is added only on subscription, and each subscription adds its own; the logout
     * fragment holds the emitter and so decides when this ends, and appRouter.back() runs after it
     * completes or errors.
     */
    override fun requestLogout(networkCode: String): Completable =
        Completable.create { emitter ->
            val overlay = LogoutFragment.create(authFeatureDependencies(), networkCode, emitter)
            appRouter.addOverlay(overlay)
        }.doAfterTerminate { appRouter.back() }
}
