/*
 * Drives the profile header: on attach it registers on the Otto bus, draws login state and the
 * stored profile from ProfileStorage, and fetches the profile when a logged-in user has neither
 * name nor photo. Login and contact editing go to ProfileRouter, while logout chains the social
 * network logout with the interactor logout off the main thread. Each completion path and each
 * auth or profile event ends in setUpView, which rereads storage.
 */
package ru.cyvatix.screen.profile.presenter

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.squareup.otto.Subscribe

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent
import ru.cyvatix.otto_events.profile.ProfileDataUpdatedEvent
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.auth.SocialNetworksLocator
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.screen.profile.router.ProfileRouter
import ru.cyvatix.screen.profile.view.header.ProfileHeaderView

import timber.log.Timber

class ProfileHeaderPresenter(
    private val profileStorage: ProfileStorage,
    private val loginInteractor: LoginInteractor,
    private val profileInteractor: ProfileInteractor,
    private val router: ProfileRouter,
    private val socialNetworksLocator: SocialNetworksLocator
) : BasePresenter<ProfileHeaderView>() {
    private val eventBus = BusProvider.getInstance()
    override fun attachView(view: ProfileHeaderView) {
        super.attachView(view)
        // Registering before setUpView means later events still redraw the view; detachView must
        // unregister, or the bus keeps calling a presenter whose view is gone.
        eventBus.register(this)
        setUpView();
        requestProfileIfNeeded()
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        eventBus.unregister(this)
    }

    fun onLoginButtonPressed() {
        router.showLoginFragment()
    }

    fun onLogoutButtonPressed() {
        // Checked before any view change, so with no connection no progress is shown and the
        // header stays as it was.
        if (!loginInteractor.isInternetAvailable()) {
            view.showNoInternetToast()
            return
        }
        view.showLogoutProgress()
        // The social network logout runs first and the local logout starts only after it
        // completes; if the stored network name is unknown, null is passed to the router.
        val disposable = router
                .logout(currentSocialNetwork)
                .andThen(loginInteractor.logout())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Action {
                            // The back stack is cleared only on success; on failure the header is
                            // just redrawn from storage.
                            router.clearJourneysBackStack()
                            setUpView()
                        },
                        Consumer<Throwable> { throwable ->
                            Timber.e(throwable)
                            setUpView()
                        }
                )
        manageSubscription(disposable)
    }

    fun onEditContactsClicked() {
        router.showContactsEditScreen()
    }

    @Subscribe
    fun onAuthStatusChangedEvent(event: AuthStatusChangedEvent) {
        setUpView()
    }

    @Subscribe
    fun onProfileDataUpdatedEvent(event: ProfileDataUpdatedEvent) {
        setUpView()
    }

    /**
     * Maps the stored name to a locator instance, e.g. "vk" gives vkNetwork; any other value gives
     * null.
     */
    val currentSocialNetwork: SocialNetwork?
        get() = when (profileStorage.socialNetwork) {
            "google" -> socialNetworksLocator.googleNetwork
            "twitter" -> socialNetworksLocator.twitterNetwork
            "ok" -> socialNetworksLocator.okNetwork
            "vk" -> socialNetworksLocator.vkNetwork
            "facebook" -> socialNetworksLocator.facebookNetwork
            else -> null
        }

    fun requestProfileIfNeeded() {
        // A profile with a null name but a photo does not count as empty, so no request is made;
        // only both fields being null triggers the fetch.
        if (profileStorage.isLoggedIn() && isProfileEmpty) {
            val disposable = profileInteractor
                    .updateProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action { setUpView() }, Consumer<Throwable> { Timber.e(it) })
            manageSubscription(disposable)
        }
    }

    fun setUpView() {
        // Reads storage on every call instead of caching, so each call shows what storage holds at
        // that moment.
        view.setAuthorized(profileStorage.isLoggedIn(), profileStorage.socialNetwork)
        view.setProfile(profileStorage.profile, profileInteractor.isContactInfoFilled())
    }

    val isProfileEmpty: Boolean
        get() {
            val profile = profileStorage.profile
            return profile.name == null && profile.photo == null
        }
}
