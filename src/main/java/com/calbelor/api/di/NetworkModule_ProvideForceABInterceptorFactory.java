/*
 * Supplies a ForceABInterceptor that the module builds from a BuildInfo and DeveloperPreferences.
 * get() resolves both providers and passes them to the static provideForceABInterceptor, which can
 * also be called directly with ready values. A null from the module throws.
 */
package com.calbelor.api.di;

import com.calbelor.api.interceptor.ForceABInterceptor;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for NetworkModule.provideForceABInterceptor, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideForceABInterceptorFactory implements Factory<ForceABInterceptor> {
  public final NetworkModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<DeveloperPreferences> developerPreferencesProvider;

  /**
   * Stores the providers only; nothing is resolved until get() runs.
   */
  public NetworkModule_ProvideForceABInterceptorFactory(NetworkModule module, Provider<BuildInfo> buildInfoProvider, Provider<DeveloperPreferences> developerPreferencesProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
  }

  @Override
  public ForceABInterceptor get() {
    // BuildInfo is resolved before DeveloperPreferences, following the argument order.
    return provideForceABInterceptor(module, buildInfoProvider.get(), developerPreferencesProvider.get());
  }

  public static NetworkModule_ProvideForceABInterceptorFactory create(NetworkModule module, Provider<BuildInfo> buildInfoProvider, Provider<DeveloperPreferences> developerPreferencesProvider) {
    return new NetworkModule_ProvideForceABInterceptorFactory(module, buildInfoProvider, developerPreferencesProvider);
  }

  public static ForceABInterceptor provideForceABInterceptor(NetworkModule instance, BuildInfo buildInfo, DeveloperPreferences developerPreferences) {
    ForceABInterceptor provided = instance.provideForceABInterceptor(buildInfo, developerPreferences);
    // Rejects a null module result at once with a NullPointerException, so no caller ever receives
    // a null interceptor.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
