/*
 * Drives the profile screen: when the view attaches, it subscribes to the authorization status
 * stream and switches the view between logged-in and logged-out states, then starts a FAQ refresh.
 * Both subscriptions go into the base presenter's disposables. Navigation calls are forwarded to
 * the router, and referring-screen changes go to the statistics repository.
 */
package ru.cyvatix.screen.profile.presenter

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.faq.FaqInteractor
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.screen.profile.router.ProfileRouter
import ru.cyvatix.screen.profile.view.ProfileView
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import timber.log.Timber

class ProfilePresenter(
    private val router: ProfileRouter,
    private val profileInteractor: ProfileInteractor,
    private val referringScreenRepository: ReferringScreenRepositoryInterface,
    private val faqInteractor: FaqInteractor
) : BasePresenter<ProfileView>() {

    private var authStatusChanged = false

    override fun attachView(view: ProfileView) {
        super.attachView(view)

        // The status is read on a computation thread but delivered on the main thread because it
        // updates the view. A null status counts as logged out. An error is only logged, and it
        // ends this subscription.
        profileInteractor.observeAuthStatus()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                // status 0 means the user is logged in
                { authStatus -> view.updateCurrentScreen(authStatus != null && authStatus == 0) },
                { Timber.e(it) }
            )
            .addTo(disposables)

        // The refresh runs on every attach, so attaching the view again starts another FAQ update.
        updateLocalFaq()
    }

    fun showAirportsSelector() {
        router.showAirportsSelector()
    }

    fun showLoginScreen() {
        router.showLoginFragment()
    }

    fun changeViewReferringScreen(screen: View) {
        referringScreenRepository.setViewScreen(screen)
    }

    fun clearViewReferringScreen() {
        referringScreenRepository.clearViewScreen()
    }

    fun onOverlayClosed() {
        if (authStatusChanged) {
            view.updateCurrentScreen(profileInteractor.isAuthorized())
            authStatusChanged = false
        }
    }

    /**
     * The work runs on the IO scheduler and any completion result is ignored. Only failures are
     * logged, and the subscription is tied to the same disposables as the auth stream.
     */
    fun updateLocalFaq() {
        faqInteractor.updateFaq()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, Timber::e)
            .addTo(disposables)
    }
}
