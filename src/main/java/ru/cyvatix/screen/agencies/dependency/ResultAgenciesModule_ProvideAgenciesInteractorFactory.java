/*
 * Adapts ResultAgenciesModule's AgenciesInteractor provider method to Dagger's Factory interface,
 * building the interactor from search params and search data repositories where the subscriptions
 * variant uses a database handler. The constructor, or the static create, stores the module and
 * seven providers. get resolves each provider on every call and hands the values to the static
 * provideAgenciesInteractor, which forwards them to the module in the same order and rejects a
 * null result. A component that already holds the dependencies can call the static method directly
 * and skip the providers.
 */
package ru.cyvatix.screen.agencies.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor;
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.utils.AppBuildInfo;

public final class ResultAgenciesModule_ProvideAgenciesInteractorFactory implements Factory<AgenciesInteractor> {
  /**
   * This module instance performs the actual construction in its provideAgenciesInteractor; it is
   * stored as given, without a null check.
   */
  private final ResultAgenciesModule module;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<AgenciesViewModelComposer> agenciesViewModelComposerProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  private final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  public ResultAgenciesModule_ProvideAgenciesInteractorFactory(ResultAgenciesModule module, Provider<SearchParamsRepository> searchParamsRepositoryProvider, Provider<SearchDataRepository> searchDataRepositoryProvider, Provider<SearchManager> searchManagerProvider, Provider<AgenciesViewModelComposer> agenciesViewModelComposerProvider, Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider, Provider<AppBuildInfo> buildInfoProvider, Provider<BaggageInfoRepository> baggageInfoRepositoryProvider) {
    this.module = module;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.agenciesViewModelComposerProvider = agenciesViewModelComposerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
  }

  @Override
  public AgenciesInteractor get() {
    // Providers are resolved left to right on every call, in the order of the module method's
    // parameters. This factory caches nothing, so whether two calls share objects depends only on
    // how each provider was bound.
    return provideAgenciesInteractor(module, searchParamsRepositoryProvider.get(), searchDataRepositoryProvider.get(), searchManagerProvider.get(), agenciesViewModelComposerProvider.get(), remoteConfigRepositoryProvider.get(), buildInfoProvider.get(), baggageInfoRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static ResultAgenciesModule_ProvideAgenciesInteractorFactory create(ResultAgenciesModule module, Provider<SearchParamsRepository> searchParamsRepositoryProvider, Provider<SearchDataRepository> searchDataRepositoryProvider, Provider<SearchManager> searchManagerProvider, Provider<AgenciesViewModelComposer> agenciesViewModelComposerProvider, Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider, Provider<AppBuildInfo> buildInfoProvider, Provider<BaggageInfoRepository> baggageInfoRepositoryProvider) {
    return new ResultAgenciesModule_ProvideAgenciesInteractorFactory(module, searchParamsRepositoryProvider, searchDataRepositoryProvider, searchManagerProvider, agenciesViewModelComposerProvider, remoteConfigRepositoryProvider, buildInfoProvider, baggageInfoRepositoryProvider);
  }

  /**
   * If the module method returns null, checkNotNull throws a NullPointerException with the message
   * below, so null never reaches the code that asked for the interactor.
   */
  public static AgenciesInteractor provideAgenciesInteractor(ResultAgenciesModule instance, SearchParamsRepository searchParamsRepository, SearchDataRepository searchDataRepository, SearchManager searchManager, AgenciesViewModelComposer agenciesViewModelComposer, AsRemoteConfigRepository remoteConfigRepository, AppBuildInfo buildInfo, BaggageInfoRepository baggageInfoRepository) {
    return Preconditions.checkNotNull(instance.provideAgenciesInteractor( searchParamsRepository,  searchDataRepository,  searchManager,  agenciesViewModelComposer,  remoteConfigRepository,  buildInfo,  baggageInfoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
