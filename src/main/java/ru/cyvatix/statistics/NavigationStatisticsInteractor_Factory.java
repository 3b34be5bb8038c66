/*
 * Builds NavigationStatisticsInteractor objects for Dagger from a single AsAppStatistics provider,
 * which is stored at construction and read once on each get() call to construct a new interactor;
 * create is a static shortcut for the constructor.
 */
package ru.cyvatix.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationStatisticsInteractor_Factory implements Factory<NavigationStatisticsInteractor> {
  public final Provider<AsAppStatistics> asAppStatisticsProvider;

  public NavigationStatisticsInteractor_Factory(Provider<AsAppStatistics> asAppStatisticsProvider) {
    this.asAppStatisticsProvider = asAppStatisticsProvider;
  }

  @Override
  public NavigationStatisticsInteractor get() {
    return new NavigationStatisticsInteractor(asAppStatisticsProvider.get());
  }

  public static NavigationStatisticsInteractor_Factory create(Provider<AsAppStatistics> asAppStatisticsProvider) {
    return new NavigationStatisticsInteractor_Factory(asAppStatisticsProvider);
  }
}
