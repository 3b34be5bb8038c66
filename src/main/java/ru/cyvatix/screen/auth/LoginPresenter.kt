/*
 * Starts a sign-in when a network button is clicked. The router runs the network's sign-in over
 * the activity, its token goes to LoginInteractor.login on the io scheduler, and the outcome comes
 * back on the main thread to update the view. Every end, whether success or error, posts
 * LoginProcessFinishedEvent on the bus.
 */
package ru.cyvatix.screen.auth

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.network.NetworkErrorStringComposer
import ru.cyvatix.otto_events.profile.LoginProcessFinishedEvent
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Signs in through the network the user picks: the network hands a token, the app's auth service
 * turns it into a session, and the user's data is synchronised.
 */
class LoginPresenter(
    private val router: LoginRouter,
    private val interactor: LoginInteractor,
    private val socialNetworkInteractor: SocialNetworkInteractor,
    private val socialNetworksLocator: SocialNetworksLocator,
    private val statsInteractor: LoginStatsInteractor,
    private val errorStringComposer: NetworkErrorStringComposer
) : BasePresenter<LoginView>() {

    override fun attachView(view: LoginView) {
        super.attachView(view)
        // The buttons are rebuilt on every attach from the networks the interactor lists.
        view.showNetworks(socialNetworkInteractor.getAuthNetworks())
    }

    fun onNetworkClicked(code: String) {
        if (!interactor.isInternetAvailable()) {
            view.showNoInternet()
            return
        }
        // An unknown code is ignored silently, before any progress is shown.
        val network = socialNetworksLocator.getNetwork(code) ?: return
        view.showProgress(true)
        // doFinally posts the finished event after a success, an error or a disposal alike.
        manageSubscription(router.signIn(network)
            .observeOn(Schedulers.io())
            .flatMapCompletable { token -> interactor.login(token, network) }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { BusProvider.getInstance().post(LoginProcessFinishedEvent()) }
            .subscribe({
                getView().showProgress(false)
                getView().showLoginSuccess()
                router.closeLoginScreen()
            }, ::onLoginError))
    }

    private fun onLoginError(throwable: Throwable) {
        Timber.e(throwable)
        view.showProgress(false)
        // A java.util.concurrent.CancellationException from the chain is treated as the user
        // backing out and shows a cancel toast instead of an error message.
        if (throwable is CancellationException) {
            view.showLoginCancelled()
        } else {
            view.showLoginError(errorStringComposer.getErrorMessage(R.string.error_common_login_error, throwable))
        }
    }
}
