package ru.cyvatix.screen.agencies.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor;
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Static helper for ResultAgenciesModule.provideAgenciesInteractor. It takes search params and
 * search data repositories where the subscriptions variant takes a SubscriptionsDBHandler.
 */
public final class ResultAgenciesModule_ProvideAgenciesInteractorFactory implements Factory<AgenciesInteractor> {
  public static AgenciesInteractor provideAgenciesInteractor(ResultAgenciesModule instance, SearchParamsRepository searchParamsRepository, SearchDataRepository searchDataRepository, SearchManager searchManager, AgenciesViewModelComposer agenciesViewModelComposer, AsRemoteConfigRepository remoteConfigRepository, AppBuildInfo buildInfo, BaggageInfoRepository baggageInfoRepository) {
    // Arguments pass through unchanged and in the same order. A null returned by the module fails
    // here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideAgenciesInteractor( searchParamsRepository,  searchDataRepository,  searchManager,  agenciesViewModelComposer,  remoteConfigRepository,  buildInfo,  baggageInfoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
