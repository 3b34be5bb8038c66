/*
 * Dagger Factory that builds a new PlacesModelsRepository on every get call. It pulls one value
 * from each of four providers: two OrmLite database helpers, the places service and the app
 * preferences. create mirrors the constructor.
 */
package ru.cyvatix.screen.common.repository;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.preferences.AppPreferences;

public final class PlacesModelsRepository_Factory implements Factory<PlacesModelsRepository> {
  /**
   * The two helper providers share a type, so only argument position tells them apart. Swapping
   * them in the constructor or in create still compiles but hands each helper to the other's slot.
   */
  public final Provider<OrmLiteSqliteOpenHelper> customDbHelperProvider;

  public final Provider<OrmLiteSqliteOpenHelper> tmpDbHelperProvider;

  public final Provider<PlacesService> placesServiceProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public PlacesModelsRepository_Factory(
      Provider<OrmLiteSqliteOpenHelper> customDbHelperProvider,
      Provider<OrmLiteSqliteOpenHelper> tmpDbHelperProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.customDbHelperProvider = customDbHelperProvider;
    this.tmpDbHelperProvider = tmpDbHelperProvider;
    this.placesServiceProvider = placesServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PlacesModelsRepository get() {
    // Providers are read in argument order, and each get here yields a fresh repository; any
    // sharing depends on what the providers themselves return.
    return new PlacesModelsRepository(
        customDbHelperProvider.get(),
        tmpDbHelperProvider.get(),
        placesServiceProvider.get(),
        preferencesProvider.get());
  }

  public static PlacesModelsRepository_Factory create(
      Provider<OrmLiteSqliteOpenHelper> customDbHelperProvider,
      Provider<OrmLiteSqliteOpenHelper> tmpDbHelperProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new PlacesModelsRepository_Factory(customDbHelperProvider, tmpDbHelperProvider,
        placesServiceProvider, preferencesProvider);
  }
}
