/*
 * Supplies a BaseActivityProvider to Dagger by calling ViewModule.provideMainActivityProvider,
 * which takes no arguments, and rejecting a null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class ViewModule_ProvideMainActivityProviderFactory implements Factory<BaseActivityProvider> {
  private final ViewModule module;

  public ViewModule_ProvideMainActivityProviderFactory(ViewModule module) {
    this.module = module;
  }

  @Override 
  public BaseActivityProvider get() {
    // There are no dependencies to resolve, so each call just asks the module again.
    return provideMainActivityProvider(module);
  }

  public static BaseActivityProvider provideMainActivityProvider(ViewModule instance) {
    return Preconditions.checkNotNull(instance.provideMainActivityProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
