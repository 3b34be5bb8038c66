/*
 * Drives the profile settings screen: on attach it merges five profile preference streams into one
 * ordered list of item models for the view to render, and sends view actions to preference
 * toggles, overlays, outside navigation, the rating flow or a feedback email. All subscriptions
 * are tied to the view's lifetime through subscribeUntilDetach, so actions are handled only after
 * attachView has run. The preferences are the shared state: toggles write them, and the combined
 * stream rebuilds the list. A separate currency stream checks whether a live search used another
 * currency and, if so, asks the view to show a notice.
 */
package com.calbelor.feature.profile.main

import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.model.AuthState
import com.calbelor.core.auth.feature.AuthFeatureAvailability
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.rateus.config.RateMode
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.config.RateUsConfigFactory
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.aboutus.AboutUsFragment
import com.calbelor.feature.profile.account.AccountInfoFragment
import com.calbelor.feature.profile.currency.CurrencyFragment
import com.calbelor.feature.profile.di.ProfileFeatureComponent
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.utils.auth.SocialNetworkStyle
import com.calbelor.ui.view.avatar.ProfileAvatarViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

/**
 * Holds no mutable state of its own and reads everything from the injected collaborators. The two
 * navigators share a type but split the work: externalNavigator restarts search and opens login,
 * while profileExternalNavigator opens the developer screen and the rate-us dialog.
 */
class ProfilePresenter(
    val appVersion: String,
    val appVersionCode: Int,
    val featureComponent: ProfileFeatureComponent,
    val analyticsPreferences: AnalyticsPreferences,
    val authFeatureAvailability: AuthFeatureAvailability,
    val authProcessor: AuthProcessor,
    val buildInfo: BuildInfo,
    val developerFeatureAvailability: DeveloperFeatureAvailability,
    val emailComposer: FeedbackEmailComposer,
    val externalNavigator: ProfileFeatureExternalNavigator,
    val profileExternalNavigator: ProfileFeatureExternalNavigator,
    val profilePreferences: ProfilePreferences,
    val rateUsConditionsTracker: RateUsConditionsTracker,
    val remoteConfigRepository: HlRemoteConfigRepository,
    val router: AppRouter,
    val searchRepository: SearchRepository,
    val rxSchedulers: RxSchedulers,
    val stringProvider: StringProvider
) : BasePresenter<ProfileMvpView>() {

    override fun attachView(view: ProfileMvpView) {
        super.attachView(view)

        // combineLatest emits only once each of the five preferences has produced a value, and
        // after that it rebuilds the whole view model whenever any one changes. The list is built
        // on the io scheduler and bound on the ui scheduler, and stream errors are only logged as
        // warnings.
        Observables
            .combineLatest(
                profilePreferences.authState.asObservable(),
                profilePreferences.currency.asObservable(),
                profilePreferences.unitSystem.asObservable(),
                profilePreferences.totalPricePerNight.asObservable(),
                profilePreferences.showDormitoryRoomsAndSharedBathrooms.asObservable(),
                ::prepareViewModel
            )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                { viewModel -> view.bindTo(viewModel) },
                Timber::w
            )

        // skip(1) drops the first emission, so the search check runs only on later currency
        // changes and not once on every attach. This subscription has no error handler.
        profilePreferences.currency
            .asObservable()
            .skip(1)
            .subscribeUntilDetach(::handleCurrencyUpdate)

        view
            .viewActions()
            .subscribeUntilDetach(::handleViewAction, Timber::w)
    }

    /**
     * Builds a flat list in which SpaceItemModel entries separate the groups. With auth and
     * developer settings both unavailable the list has 13 items: space, currency, units, price
     * mode, space, dormitory checkbox, space, rate, feedback, about, space, version, space.
     * Enabling auth adds a row and a space (15), and developer settings add one more (16).
     */
    fun prepareViewModel(
        authState: AuthState,
        currency: String,
        unitSystem: UnitSystem,
        totalPricePerNight: Boolean,
        showDormitoryRoomsAndSharedBathrooms: Boolean
    ): ProfileMvpView.ProfileViewModel {
        return mutableListOf<ProfileItemModel>()
            .apply {
                add(ProfileItemModel.SpaceItemModel)
                if (authFeatureAvailability.isAuthAvailable) {
                    add(prepareAuthStateItemModel(authState))
                    add(ProfileItemModel.SpaceItemModel)
                }
                add(ProfileItemModel.PreferenceItemModel.CurrencyItemModel(currency))
                // Any unit system other than METRIC is shown as miles.
                val unitResId = if (unitSystem == UnitSystem.METRIC) {
                    R.string.hl_kilometers
                } else {
                    R.string.hl_miles
                }
                add(ProfileItemModel.PreferenceItemModel.UnitSystemItemModel(stringProvider.getString(unitResId)))
                // The row shows the label for the current mode, not a checkbox, and a click flips
                // the mode.
                val totalPricePerNightResId = if (totalPricePerNight) {
                    R.string.hl_total_price_per_night
                } else {
                    R.string.hl_total_price_per_offer
                }
                add(
                    ProfileItemModel.PreferenceItemModel.TotalPricePerNightItemModel(
                        stringProvider.getString(totalPricePerNightResId)
                    )
                )
                add(ProfileItemModel.SpaceItemModel)
                add(
                    ProfileItemModel
                        .CheckablePreferenceItemModel
                        .ShowDormitoryRoomsAndSharedBathroomsItemModel(showDormitoryRoomsAndSharedBathrooms)
                )
                add(ProfileItemModel.SpaceItemModel)
                add(ProfileItemModel.ActionButtonItemModel.OpenRateUsItemModel)
                add(ProfileItemModel.ActionButtonItemModel.OpenFeedbackItemModel)
                add(ProfileItemModel.ActionButtonItemModel.OpenAboutUsItemModel)
                if (developerFeatureAvailability.isAvailable()) {
                    add(ProfileItemModel.ActionButtonItemModel.OpenDevSettingsItemModel)
                }
                add(ProfileItemModel.SpaceItemModel)
                // Only the last three digits of the version code are shown. For example "2.1",
                // store "s" and code 12345 give "2.1-s #345". A negative code keeps its sign, so
                // -1234 gives -234.
                add(
                    ProfileItemModel.AppVersionItemModel(
                        value = "$appVersion-${buildInfo.store} #${appVersionCode.rem(1000)}"
                    )
                )
                add(ProfileItemModel.SpaceItemModel)
            }
            .toList()
            .let(ProfileMvpView::ProfileViewModel)
    }

    /**
     * A missing account name falls back to a default string. The avatar's style comes from the
     * stored social network code.
     */
    fun prepareAuthStateItemModel(authState: AuthState): ProfileItemModel.AuthStateItemModel {
        return when (authState) {
            is AuthState.Authorized -> {
                ProfileItemModel.AuthStateItemModel.AuthorizedItemModel(
                    avatarViewModel = ProfileAvatarViewModel(
                        name = authState.accountInfo.name
                            ?: stringProvider.getString(R.string.hl_profile_account_default_name),
                        photoUrl = authState.accountInfo.photo,
                        socialNetworkStyle = SocialNetworkStyle.Factory.fromCode(authState.socialNetworkCode)
                    )
                )
            }
            is AuthState.Unauthorized -> ProfileItemModel.AuthStateItemModel.UnauthorizedItemModel
        }
    }

    fun handleViewAction(viewAction: ProfileMvpView.ViewAction) {
        @Suppress("UNUSED_EXPRESSION")
        when (viewAction) {
            is ProfileMvpView.ViewAction.OnPreferenceItemClicked -> handlePreferenceItemClicked(viewAction.item)
            is ProfileMvpView.ViewAction.OnCheckablePreferenceItemClicked -> handleCheckablePreferenceItemClicked(viewAction.item)
            is ProfileMvpView.ViewAction.OnActionButtonItemClicked -> handleActionButtonItemClicked(viewAction.item)
            // These three cases are single objects, so they are matched by equality, not with is.
            ProfileMvpView.ViewAction.OnLoginClicked -> handleLoginClicked()
            ProfileMvpView.ViewAction.OnProfileSettingsClicked -> handleProfileSettingsClicked()
            ProfileMvpView.ViewAction.OnRestartSearchRequested -> handleRestartSearchRequested()
        }
    }

    fun handleActionButtonItemClicked(item: ProfileItemModel.ActionButtonItemModel) {
        @Suppress("UNUSED_EXPRESSION")
        when (item) {
            ProfileItemModel.ActionButtonItemModel.OpenRateUsItemModel -> handleRateUsItemClicked()
            ProfileItemModel.ActionButtonItemModel.OpenFeedbackItemModel -> handleFeedbackItemClicked()
            ProfileItemModel.ActionButtonItemModel.OpenAboutUsItemModel -> handleAboutUsItemClicked()
            ProfileItemModel.ActionButtonItemModel.OpenDevSettingsItemModel -> handleOpenDevSettingsItemClicked()
        }
    }

    fun handleCheckablePreferenceItemClicked(item: ProfileItemModel.CheckablePreferenceItemModel) {
        @Suppress("UNUSED_EXPRESSION")
        when (item) {
            is ProfileItemModel.CheckablePreferenceItemModel.ShowDormitoryRoomsAndSharedBathroomsItemModel -> {
                // Only writes the preference. The checkbox redraws when the changed value comes
                // back through the combined stream in attachView.
                profilePreferences.showDormitoryRoomsAndSharedBathrooms.toggle()
            }
        }
    }

    fun handlePreferenceItemClicked(item: ProfileItemModel.PreferenceItemModel) {
        @Suppress("UNUSED_EXPRESSION")
        when (item) {
            is ProfileItemModel.PreferenceItemModel.CurrencyItemModel -> handleCurrencyItemClicked()
            is ProfileItemModel.PreferenceItemModel.UnitSystemItemModel -> profilePreferences.unitSystem.toggle()
            is ProfileItemModel.PreferenceItemModel.TotalPricePerNightItemModel -> profilePreferences.totalPricePerNight.toggle()
        }
    }

    fun handleCurrencyItemClicked() {
        // Opens the currency picker as an overlay built from the currency subcomponent. Any change
        // it makes reaches this presenter through the currency stream.
        router.openOverlay(CurrencyFragment.create(featureComponent.currencyComponent()))
    }

    fun handleOpenDevSettingsItemClicked() {
        profileExternalNavigator.openDeveloperScreen()
    }

    fun handleRestartSearchRequested() {
        externalNavigator.restartSearch()
    }

    fun handleLoginClicked() {
        // Availability is checked again here because the view can send a login action no matter
        // what the list shows.
        if (authFeatureAvailability.isAuthAvailable) {
            externalNavigator.openLoginScreen(authProcessor)
        }
    }

    fun handleProfileSettingsClicked() {
        // Reads the current auth state synchronously. The action is valid only for a signed-in
        // user, and an Unauthorized state throws IllegalStateException. When signed in, the bottom
        // sheet's title is the account name.
        when (val authState = profilePreferences.authState.get()) {
            is AuthState.Authorized -> router.openModalBottomSheet(
                screen = AccountInfoFragment.create(featureComponent.accountInfoComponent()),
                title = authState.accountInfo.name
            )
            is AuthState.Unauthorized -> throw IllegalStateException("Unable to open account info in unauthorized state")
        }
    }

    fun handleRateUsItemClicked() {
        // A user who has already rated goes straight to the store page. Otherwise a config is
        // built from the build info and remote config.
        if (rateUsConditionsTracker.isRated()) {
            view?.toGooglePlay()
        } else {
            showRatingDialog(RateUsConfigFactory.create(buildInfo, remoteConfigRepository))
        }
    }

    fun showRatingDialog(config: RateUsConfig) {
        // When the rating mode is OFF the dialog is skipped and the store page opens instead.
        if (config.rateMode == RateMode.OFF) {
            view?.toGooglePlay()
        } else {
            profileExternalNavigator.openRateUsDialog(config)
        }
    }

    fun handleAboutUsItemClicked() {
        router.openOverlay(AboutUsFragment.create(featureComponent.aboutUsComponent()))
    }

    fun handleFeedbackItemClicked() {
        // The feedback count goes up before the view check, so it still counts when no view is
        // attached and no email is sent.
        analyticsPreferences.feedbackCount.increment()
        view?.let {
            val subject = stringProvider.getString(R.string.hl_about_mail_subject)
            val title = stringProvider.getString(R.string.hl_about_mail_title)
            // The email intent includes device info together with the localized title and subject.
            val intent = emailComposer.prepareEmailIntent(title, subject, includeDeviceInfo = true)
            it.sendFeedbackEmail(intent)
        }
    }

    fun handleCurrencyUpdate(newCurrency: String) {
        // Only a search that is still live and used another currency triggers the notice.
        // Restarting it is left to the user through OnRestartSearchRequested.
        if (hasActiveSearchWithDifferentCurrency(searchRepository, newCurrency)) {
            view?.showSearchPrefsChangedNotification()
        }
    }

    fun hasActiveSearchWithDifferentCurrency(
        repository: SearchRepository,
        newCurrency: String
    ): Boolean {
        // With no current search the answer is false. A canceled or failed search also returns
        // false. Otherwise the search's currency is compared: a search in "USD" with a new
        // currency "EUR" gives true, and "USD" again gives false.
        val search = repository.searchStream.value ?: return false
        return search !is Search.Canceled &&
                search !is Search.Error &&
                search.initialData.searchParams.additionalData.currency != newCurrency
    }
}
