/*
 * Supplies a ValueProvider by reading Resources from resourcesProvider and passing them to
 * CoreUtilsModule.provideValueProvider. The Resources provider is queried on every get(), not once
 * at construction, so a failing provider only shows up when a ValueProvider is first requested.
 */
package com.calbelor.utils.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.ValueProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreUtilsModule_ProvideValueProviderFactory implements Factory<ValueProvider> {
  public final CoreUtilsModule module;

  public final Provider<Resources> resourcesProvider;

  public CoreUtilsModule_ProvideValueProviderFactory(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ValueProvider get() {
    return provideValueProvider(module, resourcesProvider.get());
  }

  public static CoreUtilsModule_ProvideValueProviderFactory create(
      CoreUtilsModule module, Provider<Resources> resourcesProvider) {
    return new CoreUtilsModule_ProvideValueProviderFactory(module, resourcesProvider);
  }

  public static ValueProvider provideValueProvider(CoreUtilsModule instance, Resources resources) {
    ValueProvider provided = instance.provideValueProvider(resources);
    // Fails with a NullPointerException when the module returns null, keeping the non-null
    // contract of the provided type.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
