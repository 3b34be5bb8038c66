/*
 * Supplies a ColorProvider by reading Resources from resourcesProvider and passing them to
 * CoreUtilsModule.provideColorProvider. Each get() call fetches Resources and calls the module
 * again, so any caching must come from whatever wraps this factory. The constructor and create()
 * only store the two references.
 */
package com.calbelor.utils.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.ColorProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreUtilsModule_ProvideColorProviderFactory implements Factory<ColorProvider> {
  public final CoreUtilsModule module;

  public final Provider<Resources> resourcesProvider;

  public CoreUtilsModule_ProvideColorProviderFactory(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ColorProvider get() {
    return provideColorProvider(module, resourcesProvider.get());
  }

  public static CoreUtilsModule_ProvideColorProviderFactory create(
      CoreUtilsModule module, Provider<Resources> resourcesProvider) {
    return new CoreUtilsModule_ProvideColorProviderFactory(module, resourcesProvider);
  }

  public static ColorProvider provideColorProvider(CoreUtilsModule instance, Resources resources) {
    ColorProvider provided = instance.provideColorProvider(resources);
    // A null from the module fails here with a NullPointerException instead of reaching the code
    // that asked for the ColorProvider.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
