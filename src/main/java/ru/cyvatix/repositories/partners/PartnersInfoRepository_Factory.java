/*
 * A Dagger factory for PartnersInfoRepository that keeps four providers, for the shared
 * preferences, the mobile info service, the asset manager and the database manager. None is read
 * until get, which asks each once, in that order, and passes the values to a new repository. No
 * repository is kept between calls.
 */
package ru.cyvatix.repositories.partners;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.db.CyvatixDbManager;

public final class PartnersInfoRepository_Factory implements Factory<PartnersInfoRepository> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;
  public final Provider<MobileInfoApi.Service> mobileInfoServiceProvider;
  public final Provider<AssetManager> assetsProvider;
  public final Provider<CyvatixDbManager> dbManagerProvider;

  public PartnersInfoRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<MobileInfoApi.Service> mobileInfoServiceProvider, Provider<AssetManager> assetsProvider, Provider<CyvatixDbManager> dbManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mobileInfoServiceProvider = mobileInfoServiceProvider;
    this.assetsProvider = assetsProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public PartnersInfoRepository get() {
    // All four provider calls finish before the constructor runs, so a failing provider means no
    // repository is made.
    return new PartnersInfoRepository(sharedPreferencesProvider.get(), mobileInfoServiceProvider.get(), assetsProvider.get(), dbManagerProvider.get());
  }

  /**
   * Builds the factory only; no provider is asked here.
   */
  public static PartnersInfoRepository_Factory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<MobileInfoApi.Service> mobileInfoServiceProvider, Provider<AssetManager> assetsProvider, Provider<CyvatixDbManager> dbManagerProvider) {
    return new PartnersInfoRepository_Factory(sharedPreferencesProvider, mobileInfoServiceProvider, assetsProvider, dbManagerProvider);
  }
}
