/*
 * Builds a DirectionSubscriptionsRepository for Dagger from the SubscriptionsModule instance and
 * nine providers. get() resolves every provider in field order and hands the results to the static
 * provideDirectionSubscriptionsRepository, which calls the module method and rejects a null
 * result. One input is a CommonSubscriptionsRepository, the type built by
 * SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory. Both factories also take a
 * SubscriptionsDBHandler, SubscriptionsService, DeviceDataProvider, SearchDataRepository and
 * SubscriptionsStatistics, so the two repositories are built from overlapping inputs.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;

public final class SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory implements Factory<DirectionSubscriptionsRepository> {
  public final SubscriptionsModule module;

  public final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public final Provider<SubscriptionsService> subscriptionsServiceProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider;

  public final Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider;

  /**
   * Resolved again on every get() of this factory, together with the other providers.
   */
  public final Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  /**
   * It is named databaseProvider here, but its type is SubscriptionsDBHandler, the same type that
   * the common and update factories call subscriptionsDBHandlerProvider.
   */
  public final Provider<SubscriptionsDBHandler> databaseProvider;

  public final Provider<Application> appProvider;

  /**
   * Holds a BusProvider, which the module method receives as its eventBus argument.
   */
  public final Provider<BusProvider> eventBusProvider;

  /**
   * Stores the module and the providers without calling any of them.
   */
  public SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory(SubscriptionsModule module, Provider<SearchDataRepository> searchDataRepositoryProvider, Provider<SubscriptionsService> subscriptionsServiceProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider, Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider, Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider, Provider<SubscriptionsDBHandler> databaseProvider, Provider<Application> appProvider, Provider<BusProvider> eventBusProvider) {
    this.module = module;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.subscriptionTasksRepositoryProvider = subscriptionTasksRepositoryProvider;
    this.subscriptionsStatisticsProvider = subscriptionsStatisticsProvider;
    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;
    this.databaseProvider = databaseProvider;
    this.appProvider = appProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override 
  public DirectionSubscriptionsRepository get() {
    // Arguments are evaluated left to right. The CommonSubscriptionsRepository is therefore
    // requested after the tasks repository and the statistics, and before the handler, the
    // Application and the bus. An exception from any provider skips the rest and the module call.
    return provideDirectionSubscriptionsRepository(module, searchDataRepositoryProvider.get(), subscriptionsServiceProvider.get(), deviceDataProvider.get(), subscriptionTasksRepositoryProvider.get(), subscriptionsStatisticsProvider.get(), commonSubscriptionsRepositoryProvider.get(), databaseProvider.get(), appProvider.get(), eventBusProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameters in the same order.
   */
  public static SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory create(SubscriptionsModule module, Provider<SearchDataRepository> searchDataRepositoryProvider, Provider<SubscriptionsService> subscriptionsServiceProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider, Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider, Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider, Provider<SubscriptionsDBHandler> databaseProvider, Provider<Application> appProvider, Provider<BusProvider> eventBusProvider) {
    return new SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory(module, searchDataRepositoryProvider, subscriptionsServiceProvider, deviceDataProvider, subscriptionTasksRepositoryProvider, subscriptionsStatisticsProvider, commonSubscriptionsRepositoryProvider, databaseProvider, appProvider, eventBusProvider);
  }

  /**
   * Takes values that are already resolved and forwards them in the module method's order. All
   * nine parameter types are distinct, so a swapped argument would not type-check.
   */
  public static DirectionSubscriptionsRepository provideDirectionSubscriptionsRepository(SubscriptionsModule instance, SearchDataRepository searchDataRepository, SubscriptionsService subscriptionsService, DeviceDataProvider deviceDataProvider, SubscriptionTasksRepository subscriptionTasksRepository, SubscriptionsStatistics subscriptionsStatistics, CommonSubscriptionsRepository commonSubscriptionsRepository, SubscriptionsDBHandler database, Application app, BusProvider eventBus) {
    // A null from the module raises a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideDirectionSubscriptionsRepository(searchDataRepository, subscriptionsService, deviceDataProvider, subscriptionTasksRepository, subscriptionsStatistics, commonSubscriptionsRepository, database, app, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
