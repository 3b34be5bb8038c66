/*
 * Adapts SubscriptionsAgenciesModule's AgenciesInteractor provider method to Dagger's Factory
 * interface. It builds the interactor from a subscriptions database handler, the search manager, a
 * view-model composer, remote config, build info and baggage info. The constructor, or the static
 * create, stores the module and six providers, and get resolves them on each call before passing
 * the values to the static provideAgenciesInteractor. DaggerSubscriptionsAgenciesComponent calls
 * that static method directly with arguments it has just built or null-checked, so the provider
 * path is not used there.
 */
package ru.cyvatix.screen.agencies.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor;
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;
import ru.cyvatix.utils.AppBuildInfo;

public final class SubscriptionsAgenciesModule_ProvideAgenciesInteractorFactory implements Factory<AgenciesInteractor> {
  /**
   * This module instance performs the construction; it is stored without a null check, so a null
   * module fails only when get or the static method runs.
   */
  private final SubscriptionsAgenciesModule module;

  private final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<AgenciesViewModelComposer> agenciesViewModelComposerProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  private final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  public SubscriptionsAgenciesModule_ProvideAgenciesInteractorFactory(SubscriptionsAgenciesModule module, Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider, Provider<SearchManager> searchManagerProvider, Provider<AgenciesViewModelComposer> agenciesViewModelComposerProvider, Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider, Provider<AppBuildInfo> buildInfoProvider, Provider<BaggageInfoRepository> baggageInfoRepositoryProvider) {
    this.module = module;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.agenciesViewModelComposerProvider = agenciesViewModelComposerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
  }

  @Override
  public AgenciesInteractor get() {
    // All six providers are read on every call, in parameter order, and nothing is cached, so
    // sharing between calls depends on how each provider was bound.
    return provideAgenciesInteractor(module, subscriptionsDBHandlerProvider.get(), searchManagerProvider.get(), agenciesViewModelComposerProvider.get(), remoteConfigRepositoryProvider.get(), buildInfoProvider.get(), baggageInfoRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same arguments in the same order.
   */
  public static SubscriptionsAgenciesModule_ProvideAgenciesInteractorFactory create(SubscriptionsAgenciesModule module, Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider, Provider<SearchManager> searchManagerProvider, Provider<AgenciesViewModelComposer> agenciesViewModelComposerProvider, Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider, Provider<AppBuildInfo> buildInfoProvider, Provider<BaggageInfoRepository> baggageInfoRepositoryProvider) {
    return new SubscriptionsAgenciesModule_ProvideAgenciesInteractorFactory(module, subscriptionsDBHandlerProvider, searchManagerProvider, agenciesViewModelComposerProvider, remoteConfigRepositoryProvider, buildInfoProvider, baggageInfoRepositoryProvider);
  }

  /**
   * Forwards the arguments unchanged to the module; if the module returns null, a
   * NullPointerException with the message below is thrown instead.
   */
  public static AgenciesInteractor provideAgenciesInteractor(SubscriptionsAgenciesModule instance, SubscriptionsDBHandler subscriptionsDBHandler, SearchManager searchManager, AgenciesViewModelComposer agenciesViewModelComposer, AsRemoteConfigRepository remoteConfigRepository, AppBuildInfo buildInfo, BaggageInfoRepository baggageInfoRepository) {
    return Preconditions.checkNotNull(instance.provideAgenciesInteractor( subscriptionsDBHandler,  searchManager,  agenciesViewModelComposer,  remoteConfigRepository,  buildInfo,  baggageInfoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
