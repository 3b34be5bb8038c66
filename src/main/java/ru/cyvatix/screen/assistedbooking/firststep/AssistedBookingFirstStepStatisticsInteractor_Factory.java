/*
 * Builds AssistedBookingFirstStepStatisticsInteractor for Dagger from two stored Providers. One
 * supplies AssistedStatistics and the other BuyStatisticsPersistentData. Neither is resolved until
 * get() is called.
 */
package ru.cyvatix.screen.assistedbooking.firststep;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;

public final class AssistedBookingFirstStepStatisticsInteractor_Factory implements Factory<AssistedBookingFirstStepStatisticsInteractor> {
  public final Provider<AssistedStatistics> assistedStatisticsProvider;

  public final Provider<BuyStatisticsPersistentData> buyStatsPersistentDataProvider;

  public AssistedBookingFirstStepStatisticsInteractor_Factory(
      Provider<AssistedStatistics> assistedStatisticsProvider,
      Provider<BuyStatisticsPersistentData> buyStatsPersistentDataProvider) {
    this.assistedStatisticsProvider = assistedStatisticsProvider;
    this.buyStatsPersistentDataProvider = buyStatsPersistentDataProvider;
  }

  @Override
  public AssistedBookingFirstStepStatisticsInteractor get() {
    // Each call resolves both providers, AssistedStatistics first, and builds a new interactor.
    // The result is what the interactor factory's statisticsInteractorProvider is typed to supply.
    return new AssistedBookingFirstStepStatisticsInteractor(
        assistedStatisticsProvider.get(),
        buyStatsPersistentDataProvider.get());
  }

  public static AssistedBookingFirstStepStatisticsInteractor_Factory create(
      Provider<AssistedStatistics> assistedStatisticsProvider,
      Provider<BuyStatisticsPersistentData> buyStatsPersistentDataProvider) {
    return new AssistedBookingFirstStepStatisticsInteractor_Factory(assistedStatisticsProvider, buyStatsPersistentDataProvider);
  }
}
