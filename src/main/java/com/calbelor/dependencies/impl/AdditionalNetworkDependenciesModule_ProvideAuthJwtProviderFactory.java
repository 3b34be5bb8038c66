/*
 * Supplies an AuthJwtProvider by taking ProfilePreferences from its provider and handing it to the
 * module's provideAuthJwtProvider. get resolves the preferences and delegates to the static
 * method, which can also be called directly.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory implements Factory<AuthJwtProvider> {
  private final AdditionalNetworkDependenciesModule module;

  private final Provider<ProfilePreferences> preferencesProvider;

  public AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory(AdditionalNetworkDependenciesModule module, Provider<ProfilePreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AuthJwtProvider get() {
    // Nothing is cached here: each get call resolves the preferences again and asks the module for
    // a fresh result.
    return provideAuthJwtProvider(module, preferencesProvider.get());
  }

  public static AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory create(AdditionalNetworkDependenciesModule module, Provider<ProfilePreferences> preferencesProvider) {
    return new AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory(module, preferencesProvider);
  }

  public static AuthJwtProvider provideAuthJwtProvider(AdditionalNetworkDependenciesModule instance,
      ProfilePreferences preferences) {
    // A null from the module throws NullPointerException with this message instead of injecting
    // null.
    return Preconditions.checkNotNull(instance.provideAuthJwtProvider(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
