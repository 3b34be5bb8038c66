/*
 * Dagger factory that builds an AbTestsRepository through the module's provideAbTestsRepository
 * method. Each get call asks both providers for values, the remote config repository first and the
 * statistics second. It passes those values with the module to the static helper, which rejects a
 * null result.
 */
package ru.cyvatix.remoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.abtests.AbTestsRepository;
import ru.cyvatix.repositories.abtests.AbTestsStatistics;

public final class RemoteConfigModule_ProvideAbTestsRepositoryFactory implements Factory<AbTestsRepository> {
  public final RemoteConfigModule module;

  public final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public final Provider<AbTestsStatistics> abTestsStatisticsProvider;

  public RemoteConfigModule_ProvideAbTestsRepositoryFactory(RemoteConfigModule module,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AbTestsStatistics> abTestsStatisticsProvider) {
    this.module = module;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.abTestsStatisticsProvider = abTestsStatisticsProvider;
  }

  @Override
  public AbTestsRepository get() {
    // Provider values are fetched on every call and nothing is stored, so repeated calls run the
    // module method again each time.
    return provideAbTestsRepository(module, remoteConfigRepositoryProvider.get(), abTestsStatisticsProvider.get());
  }

  public static RemoteConfigModule_ProvideAbTestsRepositoryFactory create(RemoteConfigModule module,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AbTestsStatistics> abTestsStatisticsProvider) {
    return new RemoteConfigModule_ProvideAbTestsRepositoryFactory(module, remoteConfigRepositoryProvider, abTestsStatisticsProvider);
  }

  /**
   * Usable without a factory instance. A null returned by the module becomes a
   * NullPointerException here instead of being passed on to whoever requested the repository.
   */
  public static AbTestsRepository provideAbTestsRepository(RemoteConfigModule instance,
      AsRemoteConfigRepository remoteConfigRepository, AbTestsStatistics abTestsStatistics) {
    AbTestsRepository provided = instance.provideAbTestsRepository(remoteConfigRepository, abTestsStatistics);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
