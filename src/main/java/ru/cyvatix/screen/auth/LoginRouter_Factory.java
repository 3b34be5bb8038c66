/*
 * Builds LoginRouter for Dagger from three stored Providers: an activity provider, an AppRouter
 * and an RxSocialLogin. The same RxSocialLogin type is also injected into LoginFragment by
 * LoginFragment_MembersInjector. Whether both receive one shared instance depends on that binding.
 */
package ru.cyvatix.screen.auth;

import com.ixdelia.core.socialauth.api.RxSocialLogin;
import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class LoginRouter_Factory implements Factory<LoginRouter> {
  /**
   * Holds a Provider of BaseActivityProvider. Its get() returns that provider object itself, not
   * an activity.
   */
  public final Provider<BaseActivityProvider> activityProvider;

  public final Provider<AppRouter> appRouterProvider;

  public final Provider<RxSocialLogin> socialLoginProvider;

  public LoginRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider, Provider<RxSocialLogin> socialLoginProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
    this.socialLoginProvider = socialLoginProvider;
  }

  @Override
  public LoginRouter get() {
    // Resolves the three providers in argument order and builds a new router on each call. If one
    // throws, none of the later providers are resolved.
    return new LoginRouter(
        activityProvider.get(),
        appRouterProvider.get(),
        socialLoginProvider.get());
  }

  public static LoginRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider, Provider<RxSocialLogin> socialLoginProvider) {
    return new LoginRouter_Factory(activityProvider, appRouterProvider, socialLoginProvider);
  }
}
