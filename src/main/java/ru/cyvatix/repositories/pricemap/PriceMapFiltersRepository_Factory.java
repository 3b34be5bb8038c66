/*
 * A Dagger factory for PriceMapFiltersRepository. It keeps three providers, for SharedPreferences,
 * ProfileRepository and ProfileStorage, and resolves all three on each get to build a new
 * repository. The static create method takes the same providers in the same order and simply calls
 * the constructor.
 */
package ru.cyvatix.repositories.pricemap;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;

public final class PriceMapFiltersRepository_Factory implements Factory<PriceMapFiltersRepository> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  public final Provider<ProfileStorage> profileStorageProvider;

  public PriceMapFiltersRepository_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    this.preferencesProvider = preferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public PriceMapFiltersRepository get() {
    // The arguments go to the constructor in a fixed order: preferences, profile repository,
    // profile storage. Swapping the two profile types would not compile, because they differ.
    return new PriceMapFiltersRepository(preferencesProvider.get(), profileRepositoryProvider.get(),
        profileStorageProvider.get());
  }

  public static PriceMapFiltersRepository_Factory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    return new PriceMapFiltersRepository_Factory(
        preferencesProvider, profileRepositoryProvider, profileStorageProvider);
  }
}
