/*
 * Supplies a StringProvider by reading Resources from resourcesProvider and passing them to
 * CoreUtilsModule.provideStringProvider. get() forwards to the static provideStringProvider, which
 * code holding a module and Resources can also call directly, and each call builds through the
 * module again.
 */
package com.calbelor.utils.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreUtilsModule_ProvideStringProviderFactory implements Factory<StringProvider> {
  public final CoreUtilsModule module;

  public final Provider<Resources> resourcesProvider;

  public CoreUtilsModule_ProvideStringProviderFactory(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public StringProvider get() {
    return provideStringProvider(module, resourcesProvider.get());
  }

  public static CoreUtilsModule_ProvideStringProviderFactory create(
      CoreUtilsModule module, Provider<Resources> resourcesProvider) {
    return new CoreUtilsModule_ProvideStringProviderFactory(module, resourcesProvider);
  }

  public static StringProvider provideStringProvider(CoreUtilsModule instance, Resources resources) {
    StringProvider provided = instance.provideStringProvider(resources);
    // Turns a null module result into a NullPointerException so the injected StringProvider is
    // never null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
