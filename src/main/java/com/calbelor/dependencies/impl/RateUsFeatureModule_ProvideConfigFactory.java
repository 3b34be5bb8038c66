/*
 * Supplies RateUsConfig by calling RateUsFeatureModule.provideConfig() on every get(), without
 * caching, and throws NullPointerException if the module returns null; the static create and
 * provideConfig let callers use this with or without a factory instance.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.core.rateus.config.RateUsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RateUsFeatureModule_ProvideConfigFactory implements Factory<RateUsConfig> {
  private final RateUsFeatureModule module;

  public RateUsFeatureModule_ProvideConfigFactory(RateUsFeatureModule module) {
    this.module = module;
  }

  @Override
  public RateUsConfig get() {
    return provideConfig(module);
  }

  public static RateUsFeatureModule_ProvideConfigFactory create(RateUsFeatureModule module) {
    return new RateUsFeatureModule_ProvideConfigFactory(module);
  }

  public static RateUsConfig provideConfig(RateUsFeatureModule instance) {
    return Preconditions.checkNotNull(instance.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
