/*
 * Connects the login screen to navigation: signIn starts the chosen network's sign-in over the
 * current activity and yields its token, and closeLoginScreen goes back from the screen.
 */
package ru.cyvatix.screen.auth

import com.ixdelia.core.socialauth.api.RxSocialLogin
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import com.ixdelia.navigation.AppRouter
import io.reactivex.Single
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

class LoginRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val socialLogin: RxSocialLogin
) : BaseActivityRouter(activityProvider) {

    /**
     * The network's sign-in runs over the current activity; without one it fails at once.
     */
    fun signIn(network: SocialNetwork): Single<SocialToken> =
        activity()?.let { socialLogin.login(it, network) } ?: Single.error(IllegalStateException("No activity to sign in from"))

    /**
     * Leaves the login screen through goBack; the presenter calls it after a successful sign-in.
     */
    fun closeLoginScreen() = goBack()
}
