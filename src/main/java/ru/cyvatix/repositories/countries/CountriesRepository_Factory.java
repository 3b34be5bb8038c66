/*
 * Dagger factory that creates a CountriesRepository from an Android AssetManager provider.
 */
package ru.cyvatix.repositories.countries;

import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountriesRepository_Factory implements Factory<CountriesRepository> {
  public final Provider<AssetManager> assetsProvider;

  public CountriesRepository_Factory(Provider<AssetManager> assetsProvider) {
    this.assetsProvider = assetsProvider;
  }

  /**
   * The asset manager is looked up only here, so building the factory touches no Android
   * resources; every call yields a separate repository.
   */
  @Override
  public CountriesRepository get() {
    return new CountriesRepository(assetsProvider.get());
  }

  public static CountriesRepository_Factory create(Provider<AssetManager> assetsProvider) {
    return new CountriesRepository_Factory(assetsProvider);
  }
}
