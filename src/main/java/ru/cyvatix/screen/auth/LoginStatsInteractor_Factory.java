/*
 * Builds LoginStatsInteractor for Dagger from stored AsAppStatistics and ProfileStorage providers.
 * Nothing is resolved until get() is called.
 */
package ru.cyvatix.screen.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.statistics.AsAppStatistics;

public final class LoginStatsInteractor_Factory implements Factory<LoginStatsInteractor> {
  public final Provider<AsAppStatistics> asAppStatisticsProvider;

  public final Provider<ProfileStorage> profileStorageProvider;

  public LoginStatsInteractor_Factory(Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public LoginStatsInteractor get() {
    // Each call resolves AsAppStatistics before ProfileStorage and returns a new interactor.
    // ProfileStorage is the same type the assisted-booking interactor factory also requests.
    return new LoginStatsInteractor(
        asAppStatisticsProvider.get(),
        profileStorageProvider.get());
  }

  public static LoginStatsInteractor_Factory create(Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    return new LoginStatsInteractor_Factory(asAppStatisticsProvider, profileStorageProvider);
  }
}
