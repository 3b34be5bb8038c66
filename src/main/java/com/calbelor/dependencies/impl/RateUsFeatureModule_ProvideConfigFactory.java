package com.calbelor.dependencies.impl;

import com.calbelor.core.rateus.config.RateUsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RateUsFeatureModule_ProvideConfigFactory implements Factory<RateUsConfig> {
  public static RateUsConfig provideConfig(RateUsFeatureModule instance) {
    // The module is called directly on each invocation. A null config throws NullPointerException
    // here instead of reaching the code that injects it.
    return Preconditions.checkNotNull(instance.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
