/*
 * Supplies a SocialNetworksLocator from AppModule.provideSocialNetworksLocator, which takes no
 * arguments. Each get() repeats the module call, and a null result throws NullPointerException
 * with the message below rather than being injected.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.screen.auth.SocialNetworksLocator;

public final class AppModule_ProvideSocialNetworksLocatorFactory implements Factory<SocialNetworksLocator> {
  public final AppModule module;

  public AppModule_ProvideSocialNetworksLocatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SocialNetworksLocator get() {
    return provideSocialNetworksLocator(module);
  }

  public static AppModule_ProvideSocialNetworksLocatorFactory create(AppModule module) {
    return new AppModule_ProvideSocialNetworksLocatorFactory(module);
  }

  /**
   * Used by get() and by callers that hold a module but no factory.
   */
  public static SocialNetworksLocator provideSocialNetworksLocator(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideSocialNetworksLocator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
