/*
 * Ties an activity's lifecycle to app-wide services: onCreate starts prefetching, analytics and
 * navigation tracking, default-currency setup and account and favorites sync. onResume asks for a
 * fresh location, and onBackPressed tags the search referrer. Every Rx subscription made here,
 * including trackLaunchParams, goes into one CompositeDisposable that onDestroy disposes. Anything
 * added after onDestroy is disposed at once by that composite.
 */
package com.calbelor

import android.app.Activity
import android.content.Intent
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.analytics.network.AppsflyerTracker
import com.calbelor.analytics.network.InstallConversionListener
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.deeplink.DeeplinkResolverInteractor
import com.calbelor.gates.GatesLogosPrefetcher
import com.calbelor.notifier.SearchResultsNotifier
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchPreferences
import com.calbelor.ui.navigation.FavoritesTab
import com.calbelor.ui.navigation.ProfileTab
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.NavigationEvent
import com.ixdelia.navigation.OpenBottomSheetEvent
import com.ixdelia.navigation.SwitchTabEvent
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class CalbelorActivityDelegate(
    private val accountDataSynchronizer: AccountDataSynchronizer,
    private val appAnalytics: AppAnalytics,
    private val appAnalyticsData: AppAnalyticsData,
    private val appAnalyticsInteractor: AppAnalyticsInteractor,
    private val appPreferences: AppPreferences,
    private val appRouter: AppRouter,
    private val appsflyer: AppsflyerTracker,
    private val buildInfo: BuildInfo,
    private val currencyRepository: CurrencyRepository,
    private val deeplinkResolverInteractor: DeeplinkResolverInteractor,
    private val favoritesSynchronizer: FavoritesSynchronizer,
    private val gatesLogosPrefetcher: GatesLogosPrefetcher,
    private val lastKnownLocationProvider: LastKnownLocationProvider,
    private val nearestLocationsProvider: NearestLocationsProvider,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
    private val searchPreferences: SearchPreferences,
    private val searchResultsNotifier: SearchResultsNotifier
) {

    /**
     * Disposing this stops the analytics, navigation, currency and launch-param streams together.
     */
    private val disposables = CompositeDisposable()

    fun onCreate(activity: Activity) {
        gatesLogosPrefetcher.prefetchMainGatesLogos()
        nearestLocationsProvider.onAppUiShown()
        trackAnalyticsEvents()
        trackNavigationEvents()
        // Default currency and the results notifier are set up only for the CALBELOR app type.
        if (buildInfo.appType == BuildInfo.AppType.CALBELOR) {
            initDefaultCurrency()
            searchResultsNotifier.init(activity)
        }
        // urlSource is overwritten only when the router reports no current screen; if a screen
        // already exists, the stored value is kept.
        if (appRouter.currentScreen() == null) {
            appPreferences.urlSource.set("")
        }
        accountDataSynchronizer.startSync()
        favoritesSynchronizer.startSync()
    }

    fun onResume() {
        // Runs on every resume, not only the first, so location is requested again each time the
        // activity returns to the foreground.
        lastKnownLocationProvider.triggerNextLocationRequest()
    }

    fun onDestroy() {
        disposables.dispose()
    }

    fun onBackPressed() {
        // Only records analytics state for the next search; the back navigation itself is not
        // consumed or changed here.
        appAnalyticsData.searchReferrerButton.setData(Constants.SearchReferrerButton.HARDWARE)
    }

    /**
     * Subscribes on the io scheduler with no observeOn, so the success callback and the preference
     * write run on that io thread.
     */
    fun initDefaultCurrency() {
        currencyRepository.observeCurrencies()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = Timber::w,
                onSuccess = { list ->
                    if (!(profilePreferences.currency.isSet() || searchPreferences.searchParams.isSet())) {
                        profilePreferences.currency.set(list.first().code)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * A stream error is logged through Timber and ends the forwarding of events to
     * appAnalytics.sendEvent.
     */
    fun trackAnalyticsEvents() {
        trackApplicationInstallIfNeeded()
        appAnalyticsInteractor.trackRestartAfterExitFromQuickSearchForm()
        appAnalyticsInteractor.observeAnalyticsEvents()
            .subscribeBy(
                onError = Timber::w,
                onNext = appAnalytics::sendEvent
            )
            .addTo(disposables)
    }

    fun trackApplicationInstallIfNeeded() {
        // The anonymous listener overrides nothing, so all its behavior comes from
        // InstallConversionListener's default members.
        appsflyer.registerConversionListener(object : InstallConversionListener {})
    }

    /**
     * No scheduler is set, so the handler runs on whatever thread the router emits on.
     */
    fun trackNavigationEvents() {
        appRouter.observeNavigationEvents()
            .subscribeBy(
                onError = Timber::w,
                onNext = { navigationEvent ->
                    if (navigationEvent.isOpenSearchForm()) {
                        // Stores the simple class name of the screen the search form was opened
                        // from; with no current screen, the referrer keeps its previous value.
                        appRouter.currentScreen()?.let { fragment ->
                            appAnalyticsData.searchReferrer
                                .set(fragment::class.java.simpleName)
                        }
                    } else if (navigationEvent is SwitchTabEvent) {
                        // Only the favorites and profile tabs map to a search-state screen; any
                        // other tab leaves currentSearchStateScreen unchanged.
                        val currentScreen = when (navigationEvent.tab) {
                            is FavoritesTab -> Constants.SearchStateScreen.FAVORITES
                            is ProfileTab -> Constants.SearchStateScreen.PROFILE
                            else -> null
                        }
                        if (currentScreen != null) {
                            appAnalyticsData.currentSearchStateScreen.setData(currentScreen)
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * KClass values are compared with ==, so a bottom sheet counts only when its fragment is
     * exactly SearchFormFragment, not a subclass.
     */
    fun NavigationEvent.isOpenSearchForm(): Boolean {
        return this is OpenBottomSheetEvent && this.fragment == SearchFormFragment::class
    }

    fun trackLaunchParams(activity: Activity, intent: Intent, firstLaunch: Boolean = true) {
        // The dynamic-link step starts only after launch-param tracking completes, and its result
        // goes to onNewLaunchParams; an error in either step is only logged, so the resolver
        // receives nothing.
        appAnalyticsInteractor.trackLaunchParams(activity, intent, firstLaunch)
            .andThen(appAnalyticsInteractor.trackFirebaseDynamicLink(intent))
            .subscribeBy(
                onError = Timber::w,
                onSuccess = deeplinkResolverInteractor::onNewLaunchParams
            )
            .addTo(disposables)
    }
}
