/*
 * Presenter for the explore screen. On attach it binds the configured cards and listens to the
 * relay the adapter feeds with click actions. Each action opens a screen through the router, and
 * most actions also send an analytics event. The discovery card is special: it checks login state
 * and may load the user's journey before choosing where to go.
 */
package ru.cyvatix.screen.explore

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.AppRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.analytics.flurry.ExploreStatisticsEvent
import ru.cyvatix.constants.AnywhereReferrer
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.journeys.EmptyJourneysException
import ru.cyvatix.repositories.journeys.JourneysRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.discovery.journeycreation.JourneyCreationFragment
import ru.cyvatix.screen.explore.ExploreView.Action.OnAnywhereSearchClick
import ru.cyvatix.screen.explore.ExploreView.Action.OnDiscoveryClick
import ru.cyvatix.screen.explore.ExploreView.Action.OnPriceMapClick
import ru.cyvatix.screen.explore.ExploreView.Action.OnSpecialOffersClick
import ru.cyvatix.screen.explore.anywheresearch.countries.AnywhereCountriesFragment
import ru.cyvatix.screen.explore.offers.SpecialOffersFragment
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.screen.journeyinfo.fragment.JourneyInfoFragment
import ru.cyvatix.screen.pricemap.map.PriceMapFragment
import timber.log.Timber

class ExplorePresenter(
    private val router: AppRouter,
    private val journeysRepository: JourneysRepository,
    private val exploreStatistics: ExploreStatistics,
    private val profileStorage: ProfileStorage,
    private val explorerInteractor: ExploreInteractor,
    private val devSettings: DevSettings,
) : BasePresenter<ExploreView>() {

    /**
     * Typed as Any and cast to ExploreView.Action when handled. A PublishRelay never terminates
     * and only delivers to current subscribers, so a click pushed while no subscription exists is
     * not delivered.
     */
    val viewActions: PublishRelay<Any> = PublishRelay.create()

    /**
     * Subscribes anew on every attach. Each subscription is added to disposables so it can be
     * released with the others.
     */
    override fun attachView(view: ExploreView) {
        super.attachView(view)
        view.bind(explorerInteractor.getExplorerCards())

        viewActions
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = { handleAction(it as ExploreView.Action) }
            )
            .addTo(disposables)
    }

    /**
     * The when covers every Action subclass. Special offers opens its screen without sending an
     * event.
     */
    private fun handleAction(action: ExploreView.Action) {
        when (action) {
            OnDiscoveryClick -> goToJourneys()
            OnAnywhereSearchClick -> {
                router.openScreen(AnywhereCountriesFragment.create())
                exploreStatistics.sendEvent(ExploreStatisticsEvent.AnywhereOpen(AnywhereReferrer.EXPLORE))
            }
            OnPriceMapClick -> {
                router.openScreen(PriceMapFragment.newInstance())
                exploreStatistics.sendEvent(ExploreStatisticsEvent.PriceMapOpen)
            }
            OnSpecialOffersClick -> router.openScreen(SpecialOffersFragment())
        }
    }

    /**
     * A logged-out user goes straight to journey creation, with a SubscriptionOpen event.
     * Otherwise one journey is loaded on the io scheduler and handled on the main thread. Success
     * opens that journey by serverId, with the event. EmptyJourneysException opens journey
     * creation without the event. Any other error is only logged.
     */
    private fun goToJourneys() {
        if (!profileStorage.isLoggedIn()) {
            router.openScreen(JourneyCreationFragment.createNewJourney())
            exploreStatistics.sendEvent(ExploreStatisticsEvent.SubscriptionOpen)
            return
        }

        journeysRepository
            .getSingleJourney()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    when (it) {
                        is EmptyJourneysException -> router.openScreen(JourneyCreationFragment.createNewJourney())
                        else -> Timber.e(it)
                    }
                },
                onSuccess = {
                    router.openScreen(JourneyInfoFragment.create(it.serverId))
                    exploreStatistics.sendEvent(ExploreStatisticsEvent.SubscriptionOpen)
                }
            ).addTo(disposables)
    }
}
