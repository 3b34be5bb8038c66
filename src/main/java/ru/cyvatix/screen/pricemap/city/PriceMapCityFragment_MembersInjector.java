/*
 * Dagger members injector that sets a PriceMapCityFragment's ProfileStorage and PlacesRepository
 * fields. injectMembers takes one value from each provider on every call, so whether fragments
 * share instances depends on what the providers return. The static methods do the same assignment
 * with values that are already resolved, which needs the two fields to be non-private.
 */
package ru.cyvatix.screen.pricemap.city;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class PriceMapCityFragment_MembersInjector implements MembersInjector<PriceMapCityFragment> {
  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  public PriceMapCityFragment_MembersInjector(Provider<ProfileStorage> profileStorageProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.profileStorageProvider = profileStorageProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public void injectMembers(PriceMapCityFragment instance) {
    // Each call queries both providers again; nothing is kept in this injector.
    injectProfileStorage(instance, profileStorageProvider.get());
    injectPlacesRepository(instance, placesRepositoryProvider.get());
  }

  public static void injectProfileStorage(PriceMapCityFragment instance, ProfileStorage profileStorage) {
    instance.profileStorage = profileStorage;
  }

  public static void injectPlacesRepository(PriceMapCityFragment instance, PlacesRepository placesRepository) {
    instance.placesRepository = placesRepository;
  }
}
