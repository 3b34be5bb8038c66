/*
 * Fills the navigatorHolder and appRouter fields of a BrowserActivity from two Providers. Each
 * injectMembers call pulls a fresh value from each provider and hands it to the static setters.
 * Those setters can also be called directly with a ready value. Because the fields are assigned
 * directly, they must be visible from this package.
 */
package ru.cyvatix.screen.browser;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.navigation.NavigatorHolder;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<AppRouter> appRouterProvider;

  public BrowserActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AppRouter> appRouterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.appRouterProvider = appRouterProvider;
  }

  public static MembersInjector<BrowserActivity> create(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AppRouter> appRouterProvider) {
    return new BrowserActivity_MembersInjector(navigatorHolderProvider, appRouterProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    // The navigator holder is set before the router, and both provider lookups happen at injection
    // time rather than when this injector is created.
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectAppRouter(instance, appRouterProvider.get());
  }

  public static void injectNavigatorHolder(BrowserActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectAppRouter(BrowserActivity instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }
}
