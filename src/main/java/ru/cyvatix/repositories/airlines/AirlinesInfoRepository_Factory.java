/*
 * Dagger factory that builds an AirlinesInfoRepository from four injected providers: the database
 * manager, the asset manager, shared preferences and the mobile-info API service. The providers
 * are stored at construction and are resolved only when get() runs, so each call builds a new
 * repository.
 */
package ru.cyvatix.repositories.airlines;

import android.content.SharedPreferences;
import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.db.CyvatixDbManager;

public final class AirlinesInfoRepository_Factory implements Factory<AirlinesInfoRepository> {
  public final Provider<CyvatixDbManager> dbManagerProvider;

  public final Provider<AssetManager> assetsProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<MobileInfoApi.Service> mobileInfoServiceProvider;

  public AirlinesInfoRepository_Factory(Provider<CyvatixDbManager> dbManagerProvider,
      Provider<AssetManager> assetsProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider) {
    this.dbManagerProvider = dbManagerProvider;
    this.assetsProvider = assetsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mobileInfoServiceProvider = mobileInfoServiceProvider;
  }

  /**
   * Resolves all four providers in constructor-argument order on every call and passes their
   * results straight to a new repository; no instance is cached here.
   */
  @Override
  public AirlinesInfoRepository get() {
    return new AirlinesInfoRepository(dbManagerProvider.get(), assetsProvider.get(), sharedPreferencesProvider.get(), mobileInfoServiceProvider.get());
  }

  /**
   * Static shorthand for the constructor; it only stores the providers and resolves none of them.
   */
  public static AirlinesInfoRepository_Factory create(Provider<CyvatixDbManager> dbManagerProvider,
      Provider<AssetManager> assetsProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider) {
    return new AirlinesInfoRepository_Factory(dbManagerProvider, assetsProvider, sharedPreferencesProvider, mobileInfoServiceProvider);
  }
}
