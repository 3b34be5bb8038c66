/*
 * Builds SearchStatisticsInteractor objects for Dagger: the factory keeps one Provider for each of
 * the interactor's eleven constructor dependencies. Whenever get() is called, it asks every
 * provider for a value and passes all of them straight to the constructor. The graph obtains the
 * factory either through its public constructor or through the static create method, which only
 * calls that constructor. Between calls the factory keeps nothing but the stored providers, so
 * each get() yields a fresh interactor, while the providers decide whether the dependencies
 * themselves are reused.
 */
package ru.cyvatix.search.stats;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.ads.AdvertisementHolder;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;

/**
 * Being a dagger.internal.Factory, it is also a Provider, so it can be handed on wherever a
 * Provider<SearchStatisticsInteractor> is expected.
 */
public final class SearchStatisticsInteractor_Factory implements Factory<SearchStatisticsInteractor> {
  /**
   * The provider fields are public and final: they are set once in the constructor and afterwards
   * only read, in get().
   */
  public final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<SearchStatistics> searchStatisticsProvider;

  public final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<ResultsStatsPersistentData> resultsPersistentDataProvider;

  public final Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

  public final Provider<AdvertTicketRepository> advertTicketRepositoryProvider;

  public final Provider<AdvertisementHolder> advertisementHolderProvider;

  public final Provider<PlanesRepository> planesRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs; the
   * argument order is the same as in create and in get().
   */
  public SearchStatisticsInteractor_Factory(Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider, Provider<SharedPreferences> preferencesProvider, Provider<SearchStatistics> searchStatisticsProvider, Provider<SearchDataRepository> searchDataRepositoryProvider, Provider<SearchMetricsRepository> searchMetricsRepositoryProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<ResultsStatsPersistentData> resultsPersistentDataProvider, Provider<StatsPrefsRepository> statsPrefsRepositoryProvider, Provider<AdvertTicketRepository> advertTicketRepositoryProvider, Provider<AdvertisementHolder> advertisementHolderProvider, Provider<PlanesRepository> planesRepositoryProvider) {
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.searchStatisticsProvider = searchStatisticsProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.resultsPersistentDataProvider = resultsPersistentDataProvider;
    this.statsPrefsRepositoryProvider = statsPrefsRepositoryProvider;
    this.advertTicketRepositoryProvider = advertTicketRepositoryProvider;
    this.advertisementHolderProvider = advertisementHolderProvider;
    this.planesRepositoryProvider = planesRepositoryProvider;
  }

  /**
   * Every call builds a new interactor. The eleven get() calls run left to right in argument
   * order, so if one provider throws, the interactor is not built and the providers after it are
   * never asked.
   */
  @Override
  public SearchStatisticsInteractor get() {
    return new SearchStatisticsInteractor(subscriptionsDBHandlerProvider.get(), preferencesProvider.get(), searchStatisticsProvider.get(), searchDataRepositoryProvider.get(), searchMetricsRepositoryProvider.get(), deviceDataProvider.get(), resultsPersistentDataProvider.get(), statsPrefsRepositoryProvider.get(), advertTicketRepositoryProvider.get(), advertisementHolderProvider.get(), planesRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same eleven providers in the same
   * order.
   */
  public static SearchStatisticsInteractor_Factory create(Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider, Provider<SharedPreferences> preferencesProvider, Provider<SearchStatistics> searchStatisticsProvider, Provider<SearchDataRepository> searchDataRepositoryProvider, Provider<SearchMetricsRepository> searchMetricsRepositoryProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<ResultsStatsPersistentData> resultsPersistentDataProvider, Provider<StatsPrefsRepository> statsPrefsRepositoryProvider, Provider<AdvertTicketRepository> advertTicketRepositoryProvider, Provider<AdvertisementHolder> advertisementHolderProvider, Provider<PlanesRepository> planesRepositoryProvider) {
    return new SearchStatisticsInteractor_Factory(subscriptionsDBHandlerProvider, preferencesProvider, searchStatisticsProvider, searchDataRepositoryProvider, searchMetricsRepositoryProvider, deviceDataProvider, resultsPersistentDataProvider, statsPrefsRepositoryProvider, advertTicketRepositoryProvider, advertisementHolderProvider, planesRepositoryProvider);
  }
}
