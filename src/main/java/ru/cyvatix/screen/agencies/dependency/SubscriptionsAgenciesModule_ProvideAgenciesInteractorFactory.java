package ru.cyvatix.screen.agencies.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor;
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Static helper the component calls directly instead of invoking SubscriptionsAgenciesModule
 * itself.
 */
public final class SubscriptionsAgenciesModule_ProvideAgenciesInteractorFactory implements Factory<AgenciesInteractor> {
  public static AgenciesInteractor provideAgenciesInteractor(SubscriptionsAgenciesModule instance, SubscriptionsDBHandler subscriptionsDBHandler, SearchManager searchManager, AgenciesViewModelComposer agenciesViewModelComposer, AsRemoteConfigRepository remoteConfigRepository, AppBuildInfo buildInfo, BaggageInfoRepository baggageInfoRepository) {
    // Arguments pass through unchanged and in order. A null returned by the module fails here with
    // a NullPointerException.
    return Preconditions.checkNotNull(instance.provideAgenciesInteractor( subscriptionsDBHandler,  searchManager,  agenciesViewModelComposer,  remoteConfigRepository,  buildInfo,  baggageInfoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
