/*
 * Dagger module that binds AgenciesInteractor to the results-backed implementation for the
 * agencies screen. It takes search parameters, search data, search manager, view-model composer,
 * remote config, build info and baggage repositories from the graph. It passes them on unchanged,
 * so the presenter gets agency data from the current search.
 */
package ru.cyvatix.screen.agencies.dependency

import dagger.Module
import dagger.Provides
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.di.scope.ScreenScope
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer
import ru.cyvatix.screen.agencies.interactor.ResultAgenciesInteractor
import ru.cyvatix.search.SearchManager
import ru.cyvatix.utils.AppBuildInfo

@Module
class ResultAgenciesModule : AgenciesModule {

    /**
     * Scoped to ScreenScope, so one component instance hands the same interactor to everything it
     * injects.
     */
    @ScreenScope
    @Provides
    fun provideAgenciesInteractor(
        searchParamsRepository: SearchParamsRepository,
        searchDataRepository: SearchDataRepository,
        searchManager: SearchManager,
        agenciesComposer: AgenciesViewModelComposer,
        remoteConfigRepository: AsRemoteConfigRepository,
        appBuildInfo: AppBuildInfo,
        baggageInfoRepository: BaggageInfoRepository
    ): AgenciesInteractor {
        // Arguments are passed positionally, so their order must match the
        // ResultAgenciesInteractor constructor.
        return ResultAgenciesInteractor(
            searchParamsRepository,
            searchDataRepository,
            searchManager,
            agenciesComposer,
            remoteConfigRepository,
            appBuildInfo,
            baggageInfoRepository
        )
    }
}
