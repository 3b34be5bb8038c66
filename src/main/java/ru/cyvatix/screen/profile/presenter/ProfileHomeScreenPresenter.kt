/*
 * Drives the profile home screen by turning view clicks and event-bus messages into interactor
 * calls, router navigation and view updates. Attaching registers on the bus, builds the view, and
 * starts the promo, document-sync and overlay subscriptions. Detaching unregisters from the bus
 * again. Document data flows from interactor Rx sources, subscribed on the io scheduler and
 * observed on the main thread, into showDocuments. The loginInProgress flag is shared between the
 * login start and finish handlers and the auth and profile handlers, so that a login rebuilds the
 * view only once, when it finishes.
 */
package ru.cyvatix.screen.profile.presenter

import com.squareup.otto.Subscribe

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.BusProvider
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.AllDocumentsShowEvent
import ru.cyvatix.otto_events.FakePassengerRemoveEvent
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.otto_events.PassengerCreatedEvent
import ru.cyvatix.otto_events.PassengerRemoveEvent
import ru.cyvatix.otto_events.SettingsShowEvent
import ru.cyvatix.otto_events.information.InformationClickedEvent
import ru.cyvatix.otto_events.information.SupportClickedEvent
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent
import ru.cyvatix.otto_events.profile.LoginProcessFinishedEvent
import ru.cyvatix.otto_events.profile.LoginProcessStartedEvent
import ru.cyvatix.otto_events.profile.ProfileDataUpdatedEvent
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor
import ru.cyvatix.screen.profile.interactor.ProfileHomeScreenInteractor
import ru.cyvatix.screen.profile.router.ProfileHomeScreenRouter
import ru.cyvatix.screen.profile.router.ProfileRouter
import ru.cyvatix.screen.profile.view.ProfileHomeMvpView

import timber.log.Timber

class ProfileHomeScreenPresenter(
    private val interactor: ProfileHomeScreenInteractor,
    private val profileHomeScreenRouter: ProfileHomeScreenRouter,
    private val loginInteractor: LoginInteractor,
    private val profileRouter: ProfileRouter,
    private val statisticsInteractor: DocumentsStatisticsInteractor
) : BasePresenter<ProfileHomeMvpView>() {

    private val eventBus: BusProvider = BusProvider.getInstance()

    /**
     * True between the login-started and login-finished events; while set, auth-status and
     * profile-data events skip setUpView.
     */
    private var loginInProgress: Boolean = false

    override fun attachView(view: ProfileHomeMvpView) {
        super.attachView(view)
        // Registering before setUpView lets bus events that arrive during setup reach this
        // presenter.
        eventBus.register(this)
        setUpView()
        setUpBoomerangPromoButton()
        syncDocuments()

        // When the overlay closes, documents are refreshed or hidden, and the post-login promo may
        // open; errors are only logged.
        profileHomeScreenRouter.observeOverlayClosed()
            .subscribe({ onOverlayClosed() }, { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * The present icon is deactivated and the sign-in status is observed only when the promo is
     * enabled, but the button's enabled state is set in both cases.
     */
    fun setUpBoomerangPromoButton() {
        if (interactor.isBoomerangPromoEnabled()) {
            interactor.deactivatePresentIconOnSearchForm()
            interactor.observeBoomerangSignInStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ signedUp -> view.setBoomerangPromoSignedUpState(signedUp) }, Timber::e)
                .addTo(disposables)
        }
        view.setBoomerangPromoBtnEnabled(interactor.isBoomerangPromoEnabled())
    }

    override fun detachView(destroyed: Boolean) {
        // Unregistering before super.detachView stops bus handlers from running against a view
        // that is being detached.
        eventBus.unregister(this)
        super.detachView(destroyed)
    }

    fun allDocumentsClicked() {
        eventBus.post(AllDocumentsShowEvent())
    }

    /**
     * A fake document is passed to the router as id -2 instead of its own id, so the details
     * screen can tell it apart from stored documents.
     */
    fun onDocumentClicked(personalInfo: PersonalInfo) {
        // -2 identifies the fake document
        val id = if (PersonalInfo.DocumentType.FAKE_DOCUMENT === personalInfo.documentType) -2 else personalInfo.id
        profileHomeScreenRouter.showDocumentDetails(id)
    }

    fun onSettingsButtonClicked() {
        eventBus.post(SettingsShowEvent())
    }

    @Subscribe
    fun onLoginProcessStartedEvent(event: LoginProcessStartedEvent) {
        loginInProgress = true
    }

    @Subscribe
    fun onLoginProcessFinishedEvent(event: LoginProcessFinishedEvent) {
        // The flag is cleared before setUpView so later auth and profile events are no longer
        // ignored.
        loginInProgress = false
        setUpView()
    }

    @Subscribe
    fun onAuthStatusChanged(event: AuthStatusChangedEvent) {
        // During login this event is skipped, because onLoginProcessFinishedEvent rebuilds the
        // view once login ends.
        if (!loginInProgress) {
            setUpView()
        }
    }

    @Subscribe
    fun onProfileDataUpdatedEvent(event: ProfileDataUpdatedEvent) {
        if (!loginInProgress) {
            setUpView()
        }
    }

    @Subscribe
    fun onCreateNewDocumentEvent(event: NewDocumentCreateEvent) {
        // -1 opens the details screen for a new document
        profileHomeScreenRouter.showDocumentDetails(-1)
    }

    @Subscribe
    fun onPassengerRemoveEvent(event: PassengerRemoveEvent) {
        // With showAlert set, removal waits for the user to confirm in the warning dialog;
        // otherwise it runs at once.
        if (event.showAlert) {
            profileHomeScreenRouter.showPassengerRemoveWarningDialog { removePassenger(event.passengerId) }
        } else {
            removePassenger(event.passengerId)
        }
    }

    @Subscribe
    fun onFakePassengerRemoveEvent(event: FakePassengerRemoveEvent) {
        // The fake document is removed through the interactor, then the list is reloaded so it
        // disappears from the view.
        interactor.removeFakeDocument()
        loadDocuments()
    }

    @Subscribe
    fun onPassengerCreatedEvent(event: PassengerCreatedEvent) {
        loadDocuments()
    }

    fun onInformationButtonClicked() {
        eventBus.post(InformationClickedEvent())
    }

    fun onSupportButtonClicked() {
        eventBus.post(SupportClickedEvent())
    }

    fun onOverlayClosed() {
        // An unauthorized user gets the documents hidden rather than loaded.
        if (!interactor.isUserAuthorized()) {
            view.hideDocuments()
        } else {
            loadDocuments()
        }

        // After the promo screen opens, the interactor is told it was shown, presumably so the
        // check does not open it again.
        if (interactor.shouldShowBoomerangScreenAfterLogin()) {
            profileHomeScreenRouter.openBoomerangPromoScreen()
            interactor.boomerangPromoScreenAfterLoginShown()
        }
    }

    fun onLogoutButtonPressed() {
        // Without internet, logout is refused with a toast and no progress indicator is shown.
        if (!loginInteractor.isInternetAvailable()) {
            view.showNoInternetToast()
            return
        }
        view.showLogoutProgress()
        // profileRouter.logout completes before loginInteractor.logout starts, because andThen
        // chains them in sequence.
        manageSubscription(
            profileRouter.logout(loginInteractor.getCurrentSocialNetwork())
                .andThen(loginInteractor.logout())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Only a successful logout clears the journeys back stack; both outcomes
                        // hide progress and rebuild the view from the current auth state.
                        profileRouter.clearJourneysBackStack()
                        view.hideLogoutProgress()
                        setUpView()
                    },
                    {
                        Timber.e(it)
                        view.hideLogoutProgress()
                        setUpView()
                    }
                )
        )
    }

    fun onLoginClicked() {
        profileHomeScreenRouter.showLoginFragment()
    }

    fun onProfileViewClicked() {
        profileHomeScreenRouter.showContactsEditScreen()
    }

    fun onBoomerangPromoClicked() {
        profileHomeScreenRouter.openBoomerangPromoScreen()
    }

    /**
     * An authorized user gets profile info and a document reload; otherwise a stub view is shown
     * and the documents are hidden.
     */
    fun setUpView() {
        val userAuthorized = interactor.isUserAuthorized()
        view.setAuthorized(userAuthorized)
        var hideDocuments = false
        if (!userAuthorized) {
            setNotAuthorized()
            hideDocuments = true
        } else {
            setAuthorized()
        }
        if (hideDocuments) {
            view.hideDocuments()
        } else {
            view.showDocuments()
            loadDocuments()
        }
    }

    fun setNotAuthorized() {
        // An old user sees the not-authorized stub, and anyone else sees the not-registered stub.
        if (interactor.isOldUser()) {
            view.showUserNotAuthorizedView()
        } else {
            view.showUserNotRegisteredView()
        }
    }

    fun setAuthorized() {
        view.hideStubViews()
        // getProfile is called twice, once for the name and once for the photo.
        view.showProfileInfo(
            interactor.getProfile().name,
            interactor.getProfile().photo,
            interactor.getSocialNetwork(),
            interactor.isContactInfoFilled()
        )
    }

    /**
     * Nothing is synced for an unauthorized user. After updateDocuments completes, loadDocuments
     * itself switches its result to the main thread.
     */
    fun syncDocuments() {
        if (interactor.isUserAuthorized()) {
            manageSubscription(
                interactor.updateDocuments()
                    .subscribeOn(Schedulers.io())
                    .subscribe({ loadDocuments() }, Timber::e)
            )
        }
    }

    fun showDocuments(personalInfos: List<PersonalInfo>) {
        // An empty list shows the empty-documents view instead of setting an empty list.
        if (personalInfos.isEmpty()) {
            view.showEmptyDocumentsView()
        } else {
            view.setDocuments(personalInfos)
        }
    }

    fun loadDocuments() {
        interactor.loadLastDocuments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showDocuments(it) }, Timber::e)
            .addTo(disposables)
    }

    fun removePassenger(passengerId: Int) {
        // The value emitted by removeDocument goes to the statistics event after the list reload
        // is started.
        interactor.removeDocument(passengerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadDocuments()
                statisticsInteractor.sendPassengerDeletedEvent(it)
            }, Timber::e)
            .addTo(disposables)
    }
}
