/*
 * Supplies the app's HlRemoteConfigRepository, which AppModule builds from a RemoteConfig. Each
 * get() takes the RemoteConfig from its provider and calls the module again, so this factory
 * caches neither the repository nor the RemoteConfig.
 */
package com.calbelor.app.di;

import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.ixdelia.core.remoteconfig.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for AppModule.provideRemoteConfigRepository, written by hand as the generated ones beside it.
 */
public final class AppModule_ProvideRemoteConfigRepositoryFactory implements Factory<HlRemoteConfigRepository> {
  public final AppModule module;

  /**
   * Only stored at construction; the RemoteConfig is first requested when get() runs.
   */
  public final Provider<RemoteConfig> remoteConfigProvider;

  public AppModule_ProvideRemoteConfigRepositoryFactory(AppModule module, Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public HlRemoteConfigRepository get() {
    return provideRemoteConfigRepository(module, remoteConfigProvider.get());
  }

  public static AppModule_ProvideRemoteConfigRepositoryFactory create(AppModule module, Provider<RemoteConfig> remoteConfigProvider) {
    return new AppModule_ProvideRemoteConfigRepositoryFactory(module, remoteConfigProvider);
  }

  /**
   * A null repository from the module throws NullPointerException here, on either the get() path
   * or a direct call.
   */
  public static HlRemoteConfigRepository provideRemoteConfigRepository(AppModule instance, RemoteConfig remoteConfig) {
    HlRemoteConfigRepository provided = instance.provideRemoteConfigRepository(remoteConfig);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
