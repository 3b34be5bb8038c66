/*
 * Supplies a DistanceFormatter by reading Resources from resourcesProvider and passing them to
 * CoreUtilsModule.provideDistanceFormatter. Every get() call repeats both steps, so one factory
 * instance can hand out several formatters unless it is wrapped in a caching provider such as the
 * component's DoubleCheck.
 */
package com.calbelor.utils.di;

import android.content.res.Resources;

import com.calbelor.utils.DistanceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreUtilsModule_ProvideDistanceFormatterFactory implements Factory<DistanceFormatter> {
  public final CoreUtilsModule module;

  public final Provider<Resources> resourcesProvider;

  public CoreUtilsModule_ProvideDistanceFormatterFactory(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DistanceFormatter get() {
    return provideDistanceFormatter(module, resourcesProvider.get());
  }

  public static CoreUtilsModule_ProvideDistanceFormatterFactory create(
      CoreUtilsModule module, Provider<Resources> resourcesProvider) {
    return new CoreUtilsModule_ProvideDistanceFormatterFactory(module, resourcesProvider);
  }

  public static DistanceFormatter provideDistanceFormatter(CoreUtilsModule instance, Resources resources) {
    DistanceFormatter provided = instance.provideDistanceFormatter(resources);
    // Rejects a null formatter with a NullPointerException rather than returning it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
