/*
 * Exposes AppModule.provideNavigatorHolder as a Dagger Factory; get() forwards to the static
 * method, which calls the module and throws NullPointerException if it gets null. No holder is
 * stored, so repeated get() calls yield whatever the module returns each time.
 */
package ru.cyvatix.di;

import com.ixdelia.navigation.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {
  public final AppModule module;

  public AppModule_ProvideNavigatorHolderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideNavigatorHolder(module);
  }

  public static AppModule_ProvideNavigatorHolderFactory create(AppModule module) {
    return new AppModule_ProvideNavigatorHolderFactory(module);
  }

  public static NavigatorHolder provideNavigatorHolder(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideNavigatorHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
