/*
 * Sets a MainActivity's twelve dependencies from javax.inject providers for Dagger. The
 * constructor only stores one provider per dependency. injectMembers asks each provider for a
 * value and hands it to the matching static inject method, which assigns the activity field
 * directly. Because those methods write the fields directly, the fields on MainActivity must be
 * non-private and reachable from this package. The static methods can also be called on their own
 * to set a single dependency.
 */
package ru.cyvatix.ui.activity;

import android.content.SharedPreferences;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.hotels.HotelsSearchHelper;
import ru.cyvatix.navigation.MainTabsProvider;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.statistics.NavigationStatisticsInteractor;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.ui.dialogs.regions.RegionalSettingsViewDelegate;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are held, not values: every injectMembers call fetches values anew, so whether two
   * activities share one instance depends on how each provider is scoped, not on this class.
   */
  private final Provider<AppRouter> appRouterProvider;
  private final Provider<NavigatorHolder> navigatorHolderProvider;
  private final Provider<SearchManager> searchManagerProvider;
  private final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;
  private final Provider<NavigationStatisticsInteractor> navigationStatisticsInteractorProvider;
  private final Provider<DevSettings> devSettingsProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;
  private final Provider<MainTabsProvider> mainTabsProviderProvider;
  private final Provider<HotelsSearchHelper> hotelsSearchHelperProvider;
  private final Provider<RegionalSettingsViewDelegate> regionalSettingsViewDelegateProvider;

  /**
   * Building this object queries no provider, so no dependency is created until injectMembers
   * runs.
   */
  public MainActivity_MembersInjector(Provider<AppRouter> appRouterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<NavigationStatisticsInteractor> navigationStatisticsInteractorProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<MainTabsProvider> mainTabsProviderProvider,
      Provider<HotelsSearchHelper> hotelsSearchHelperProvider,
      Provider<RegionalSettingsViewDelegate> regionalSettingsViewDelegateProvider) {
    this.appRouterProvider = appRouterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
    this.navigationStatisticsInteractorProvider = navigationStatisticsInteractorProvider;
    this.devSettingsProvider = devSettingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.mainTabsProviderProvider = mainTabsProviderProvider;
    this.hotelsSearchHelperProvider = hotelsSearchHelperProvider;
    this.regionalSettingsViewDelegateProvider = regionalSettingsViewDelegateProvider;
  }

  /**
   * Queries each provider exactly once per call and assigns in a fixed order, router first and
   * regional settings delegate last. A provider that throws stops the sequence and leaves the
   * later fields unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectAppRouter(instance, appRouterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectSearchManager(instance, searchManagerProvider.get());
    injectReferringScreenRepository(instance, referringScreenRepositoryProvider.get());
    injectNavigationStatisticsInteractor(instance, navigationStatisticsInteractorProvider.get());
    injectDevSettings(instance, devSettingsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
    injectMainTabsProvider(instance, mainTabsProviderProvider.get());
    injectHotelsSearchHelper(instance, hotelsSearchHelperProvider.get());
    injectRegionalSettingsViewDelegate(instance, regionalSettingsViewDelegateProvider.get());
  }

  /**
   * Each static setter assigns its argument to the field of the same name with no checks, so
   * passing null clears that field.
   */
  public static void injectAppRouter(MainActivity instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectNavigatorHolder(MainActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectSearchManager(MainActivity instance, SearchManager searchManager) {
    instance.searchManager = searchManager;
  }

  /**
   * Takes the interface type, so any implementation bound to ReferringScreenRepositoryInterface
   * can be injected here.
   */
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
   * This is the Android framework SharedPreferences, a separate dependency from the app-level
   * AppPreferences injected next.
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
