/*
 * Builds a CommonSubscriptionsRepository for Dagger from eleven dependencies plus the
 * SubscriptionsModule instance. Each dependency is held as a Provider and is only resolved inside
 * get(), so creating the factory creates none of them. get() resolves all eleven in field order
 * and passes them to the static provideCommonSubscriptionsRepository, which forwards them to the
 * module method and rejects a null result. One input is a FlexibleSubscriptionsDao, the type that
 * SubscriptionsDatabaseModule_FlexibleSubscriptionsDaoFactory produces. The output type is itself
 * an input of the DirectionSubscriptionsRepository factory.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.notifications.NotificationsService;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.db.subscriptions_v5.dao.FlexibleSubscriptionsDao;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;

public final class SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory implements Factory<CommonSubscriptionsRepository> {
  /**
   * Module whose provideCommonSubscriptionsRepository method does the actual construction; this
   * class only gathers its arguments.
   */
  public final SubscriptionsModule module;

  /**
   * Each Provider field below matches one argument of the module method, in the same position.
   */
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider;

  public final Provider<NotificationsService> notificationsServiceProvider;

  public final Provider<ProfileStorage> profileStorageProvider;

  public final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  public final Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider;

  public final Provider<SubscriptionsService> subscriptionsServiceProvider;

  public final Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider;

  public final Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider;

  /**
   * Only stores the module and providers and calls none of them, so dependencies are first
   * resolved on get().
   */
  public SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory(SubscriptionsModule module, Provider<AppPreferences> appPreferencesProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider, Provider<NotificationsService> notificationsServiceProvider, Provider<ProfileStorage> profileStorageProvider, Provider<SearchDataRepository> searchDataRepositoryProvider, Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider, Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider, Provider<SubscriptionsService> subscriptionsServiceProvider, Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider, Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
    this.notificationsServiceProvider = notificationsServiceProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.subscriptionsPreferencesProvider = subscriptionsPreferencesProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
    this.subscriptionsStatisticsProvider = subscriptionsStatisticsProvider;
    this.flexibleSubscriptionsDaoProvider = flexibleSubscriptionsDaoProvider;
  }

  @Override 
  public CommonSubscriptionsRepository get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order. If
    // one throws, the later providers and the module method are not reached. Every call repeats
    // the whole sequence because nothing is cached here.
    return provideCommonSubscriptionsRepository(module, appPreferencesProvider.get(), deviceDataProvider.get(), firebaseInstanceIdProvider.get(), notificationsServiceProvider.get(), profileStorageProvider.get(), searchDataRepositoryProvider.get(), subscriptionsDBHandlerProvider.get(), subscriptionsPreferencesProvider.get(), subscriptionsServiceProvider.get(), subscriptionsStatisticsProvider.get(), flexibleSubscriptionsDaoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; both take the module and the eleven
   * providers in the same order.
   */
  public static SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory create(SubscriptionsModule module, Provider<AppPreferences> appPreferencesProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider, Provider<NotificationsService> notificationsServiceProvider, Provider<ProfileStorage> profileStorageProvider, Provider<SearchDataRepository> searchDataRepositoryProvider, Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider, Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider, Provider<SubscriptionsService> subscriptionsServiceProvider, Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider, Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider) {
    return new SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory(module, appPreferencesProvider, deviceDataProvider, firebaseInstanceIdProvider, notificationsServiceProvider, profileStorageProvider, searchDataRepositoryProvider, subscriptionsDBHandlerProvider, subscriptionsPreferencesProvider, subscriptionsServiceProvider, subscriptionsStatisticsProvider, flexibleSubscriptionsDaoProvider);
  }

  /**
   * Can be used without a factory instance when the dependencies are already at hand. All eleven
   * parameter types differ, so swapping two arguments here or in get() would not type-check.
   */
  public static CommonSubscriptionsRepository provideCommonSubscriptionsRepository(SubscriptionsModule instance, AppPreferences appPreferences, DeviceDataProvider deviceDataProvider, FirebaseInstanceIdInterface firebaseInstanceId, NotificationsService notificationsService, ProfileStorage profileStorage, SearchDataRepository searchDataRepository, SubscriptionsDBHandler subscriptionsDBHandler, SubscriptionsPreferences subscriptionsPreferences, SubscriptionsService subscriptionsService, SubscriptionsStatistics subscriptionsStatistics, FlexibleSubscriptionsDao flexibleSubscriptionsDao) {
    // A null from the module becomes a NullPointerException with this message, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(instance.provideCommonSubscriptionsRepository(appPreferences, deviceDataProvider, firebaseInstanceId, notificationsService, profileStorage, searchDataRepository, subscriptionsDBHandler, subscriptionsPreferences, subscriptionsService, subscriptionsStatistics, flexibleSubscriptionsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
