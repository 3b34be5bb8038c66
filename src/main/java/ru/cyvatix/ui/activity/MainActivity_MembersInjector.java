package ru.cyvatix.ui.activity;

import android.content.SharedPreferences;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.navigation.NavigatorHolder;

import dagger.MembersInjector;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.hotels.HotelsSearchHelper;
import ru.cyvatix.navigation.MainTabsProvider;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.statistics.NavigationStatisticsInteractor;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.ui.dialogs.regions.RegionalSettingsViewDelegate;

/**
 * Dagger member injection for MainActivity. Each static method writes one dependency straight into
 * an activity field, so those fields cannot be private. No argument is null-checked, so a null
 * argument is stored as given.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public static void injectAppRouter(MainActivity instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectNavigatorHolder(MainActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectSearchManager(MainActivity instance, SearchManager searchManager) {
    instance.searchManager = searchManager;
  }

  public static void injectReferringScreenRepository(MainActivity instance,
      ReferringScreenRepositoryInterface referringScreenRepository) {
    instance.referringScreenRepository = referringScreenRepository;
  }

  public static void injectNavigationStatisticsInteractor(MainActivity instance,
      NavigationStatisticsInteractor navigationStatisticsInteractor) {
    instance.navigationStatisticsInteractor = navigationStatisticsInteractor;
  }

  public static void injectDevSettings(MainActivity instance, DevSettings devSettings) {
    instance.devSettings = devSettings;
  }

  /**
   * Raw SharedPreferences is injected separately from AppPreferences. The two are independent
   * fields, and setting one leaves the other untouched.
   */
  public static void injectPreferences(MainActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAppPreferences(MainActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectRemoteConfigRepository(MainActivity instance,
      AsRemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }

  public static void injectMainTabsProvider(MainActivity instance,
      MainTabsProvider mainTabsProvider) {
    instance.mainTabsProvider = mainTabsProvider;
  }

  public static void injectHotelsSearchHelper(MainActivity instance,
      HotelsSearchHelper hotelsSearchHelper) {
    instance.hotelsSearchHelper = hotelsSearchHelper;
  }

  public static void injectRegionalSettingsViewDelegate(MainActivity instance,
      RegionalSettingsViewDelegate regionalSettingsViewDelegate) {
    instance.regionalSettingsViewDelegate = regionalSettingsViewDelegate;
  }
}
