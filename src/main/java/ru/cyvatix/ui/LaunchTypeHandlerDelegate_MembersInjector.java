/*
 * Fills the @Inject fields of LaunchTypeHandlerDelegate from a fixed set of providers, following
 * Dagger's MembersInjector contract. The constructor only stores fourteen providers; injectMembers
 * calls get() on each and passes the value to a static setter that writes the matching public
 * field of the given instance. The static setters can also be called on their own to set a single
 * field. No object is created here: injection always works on an instance that already exists.
 */
package ru.cyvatix.ui;

import android.content.SharedPreferences;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.navigation.AppRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.api.notifications.NotificationsService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.statistics.LegacyStatistics;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Implementing MembersInjector fits a class built by hand with its activity and injected
 * afterwards, rather than one created by the container.
 */
public final class LaunchTypeHandlerDelegate_MembersInjector implements MembersInjector<LaunchTypeHandlerDelegate> {
  /**
   * Providers are held instead of values, so each injectMembers call fetches dependencies at that
   * moment; whether get() returns a shared or a new object depends on each provider's binding.
   */
  private final Provider<SearchManager> searchManagerProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<SearchParamsStorage> searchParamsStorageProvider;
  private final Provider<NotificationsService> notificationsServiceProvider;
  private final Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;
  private final Provider<LegacyStatistics> statisticsProvider;
  private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;
  private final Provider<AppRouter> routerProvider;
  private final Provider<AppBuildInfo> appBuildInfoProvider;
  private final Provider<PlacesRepository> placesRepositoryProvider;
  private final Provider<FiltersRepository> filtersRepositoryProvider;
  private final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;
  private final Provider<LoginStatsInteractor> loginStatsInteractorProvider;
  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * Arguments map to fields by position, so their order must match the field order; each is stored
   * as given, with no null checks.
   */
  public LaunchTypeHandlerDelegate_MembersInjector(Provider<SearchManager> searchManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<LegacyStatistics> statisticsProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<AppRouter> routerProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<LoginStatsInteractor> loginStatsInteractorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    // Only stores the providers; none is called until injectMembers, so building this injector
    // cannot fail on a dependency.
    this.searchManagerProvider = searchManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
    this.notificationsServiceProvider = notificationsServiceProvider;
    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;
    this.statisticsProvider = statisticsProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
    this.routerProvider = routerProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.loginStatsInteractorProvider = loginStatsInteractorProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public void injectMembers(LaunchTypeHandlerDelegate instance) {
    // Each provider is asked once per call, in declaration order; if one throws, the fields before
    // it are already set and the ones after it stay unset.
    injectSearchManager(instance, searchManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSearchParamsStorage(instance, searchParamsStorageProvider.get());
    injectNotificationsService(instance, notificationsServiceProvider.get());
    injectCommonSubscriptionsRepository(instance, commonSubscriptionsRepositoryProvider.get());
    injectStatistics(instance, statisticsProvider.get());
    injectUserIdentificationPrefs(instance, userIdentificationPrefsProvider.get());
    injectRouter(instance, routerProvider.get());
    injectAppBuildInfo(instance, appBuildInfoProvider.get());
    injectPlacesRepository(instance, placesRepositoryProvider.get());
    injectFiltersRepository(instance, filtersRepositoryProvider.get());
    injectSubscriptionsDBHandler(instance, subscriptionsDBHandlerProvider.get());
    injectLoginStatsInteractor(instance, loginStatsInteractorProvider.get());
    injectFeatureFlagsRepository(instance, featureFlagsRepositoryProvider.get());
  }

  /**
   * These static setters assign the delegate's fields directly, so those fields must stay visible
   * to this class; making them private would break the assignments.
   */
  public static void injectSearchManager(LaunchTypeHandlerDelegate instance,
      SearchManager searchManager) {
    instance.searchManager = searchManager;
  }

  public static void injectSharedPreferences(LaunchTypeHandlerDelegate instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSearchParamsStorage(LaunchTypeHandlerDelegate instance,
      SearchParamsStorage searchParamsStorage) {
    instance.searchParamsStorage = searchParamsStorage;
  }

  public static void injectNotificationsService(LaunchTypeHandlerDelegate instance,
      NotificationsService notificationsService) {
    instance.notificationsService = notificationsService;
  }

  public static void injectCommonSubscriptionsRepository(LaunchTypeHandlerDelegate instance,
      CommonSubscriptionsRepository commonSubscriptionsRepository) {
    instance.commonSubscriptionsRepository = commonSubscriptionsRepository;
  }

  public static void injectStatistics(LaunchTypeHandlerDelegate instance,
      LegacyStatistics statistics) {
    instance.statistics = statistics;
  }

  public static void injectUserIdentificationPrefs(LaunchTypeHandlerDelegate instance,
      UserIdentificationPrefs userIdentificationPrefs) {
    instance.userIdentificationPrefs = userIdentificationPrefs;
  }

  /**
   * The router set here is what handleError in the delegate falls back on.
   */
  public static void injectRouter(LaunchTypeHandlerDelegate instance, AppRouter router) {
    instance.router = router;
  }

  public static void injectAppBuildInfo(LaunchTypeHandlerDelegate instance,
      AppBuildInfo appBuildInfo) {
    instance.appBuildInfo = appBuildInfo;
  }

  public static void injectPlacesRepository(LaunchTypeHandlerDelegate instance,
      PlacesRepository placesRepository) {
    instance.placesRepository = placesRepository;
  }

  public static void injectFiltersRepository(LaunchTypeHandlerDelegate instance,
      FiltersRepository filtersRepository) {
    instance.filtersRepository = filtersRepository;
  }

  public static void injectSubscriptionsDBHandler(LaunchTypeHandlerDelegate instance,
      SubscriptionsDBHandler subscriptionsDBHandler) {
    instance.subscriptionsDBHandler = subscriptionsDBHandler;
  }

  public static void injectLoginStatsInteractor(LaunchTypeHandlerDelegate instance,
      LoginStatsInteractor loginStatsInteractor) {
    instance.loginStatsInteractor = loginStatsInteractor;
  }

  /**
   * The repository set here decides whether the delegate opens the redesigned or the legacy
   * subscription fragment.
   */
  public static void injectFeatureFlagsRepository(LaunchTypeHandlerDelegate instance,
      FeatureFlagsRepository featureFlagsRepository) {
    instance.featureFlagsRepository = featureFlagsRepository;
  }
}
