/*
 * Dagger module that binds AgenciesInteractor to the subscriptions-backed implementation. It reads
 * from SubscriptionsDBHandler instead of the search repositories used by ResultAgenciesModule.
 * Both modules expose the same AgenciesInteractor type, so the presenter is unchanged whichever
 * one a component uses.
 */
package ru.cyvatix.screen.agencies.dependency

import dagger.Module
import dagger.Provides
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.di.scope.ScreenScope
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer
import ru.cyvatix.screen.agencies.interactor.SubscriptionsAgenciesInteractor
import ru.cyvatix.search.SearchManager
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler
import ru.cyvatix.utils.AppBuildInfo

@Module
class SubscriptionsAgenciesModule : AgenciesModule {

    /**
     * One interactor per component instance because of ScreenScope; it needs no search params or
     * search data repositories.
     */
    @ScreenScope
    @Provides
    fun provideAgenciesInteractor(
        subscriptionsHandler: SubscriptionsDBHandler,
        searchManager: SearchManager,
        agenciesComposer: AgenciesViewModelComposer,
        remoteConfigRepository: AsRemoteConfigRepository,
        appBuildInfo: AppBuildInfo,
        baggageInfoRepository: BaggageInfoRepository
    ): AgenciesInteractor {
        // Positional arguments must follow the SubscriptionsAgenciesInteractor constructor order.
        return SubscriptionsAgenciesInteractor(
            subscriptionsHandler,
            searchManager,
            agenciesComposer,
            remoteConfigRepository,
            appBuildInfo,
            baggageInfoRepository
        )
    }
}
