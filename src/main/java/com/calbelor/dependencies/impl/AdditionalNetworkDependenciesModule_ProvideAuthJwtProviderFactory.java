package com.calbelor.dependencies.impl;

import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory implements Factory<AuthJwtProvider> {
  public static AuthJwtProvider provideAuthJwtProvider(AdditionalNetworkDependenciesModule instance,
      ProfilePreferences preferences) {
    // If the module returns null for this preferences instance, this throws NullPointerException
    // instead of handing null to dependents.
    return Preconditions.checkNotNull(instance.provideAuthJwtProvider(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
