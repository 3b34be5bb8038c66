package ru.cyvatix.screen.browser;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.navigation.NavigatorHolder;

import dagger.MembersInjector;

/**
 * Each method only assigns the one activity field it names, with no null check.
 */
public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {

  public static void injectNavigatorHolder(BrowserActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectAppRouter(BrowserActivity instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }
}
