/*
 * Creates AnywhereSearchInteractor objects from ten injected Providers. Either the constructor or
 * the static create method stores the providers without calling them. Only get() resolves each
 * provider and passes the results positionally to the interactor's constructor. Every get()
 * therefore builds a new interactor, while whether its dependencies are new or shared depends on
 * the providers handed in.
 */
package ru.cyvatix.screen.explore.anywheresearch;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.blog.BlogService;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;
import ru.cyvatix.screen.pricemap.map.PriceMapPlacesRepository;
import ru.cyvatix.search.SearchManager;

public final class AnywhereSearchInteractor_Factory implements Factory<AnywhereSearchInteractor> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<BlogService> blogServiceProvider;

  /**
   * Supplies the AnywhereSearchCache despite its name; its value becomes the interactor's third
   * constructor argument.
   */
  public final Provider<AnywhereSearchCache> cachedDataProvider;

  public final Provider<ExploreStatistics> exploreStatisticsProvider;

  public final Provider<PlacesRepository> placesRepositoryProvider;

  public final Provider<PriceMapFiltersRepository> priceMapFiltersRepositoryProvider;

  public final Provider<PriceMapPlacesRepository> priceMapPlacesRepositoryProvider;

  public final Provider<SearchManager> searchManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<LocaleRepository> localeRepositoryProvider;

  /**
   * Providers are stored as given with no null checks, so a null provider surfaces only when get()
   * calls it.
   */
  public AnywhereSearchInteractor_Factory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BlogService> blogServiceProvider,
      Provider<AnywhereSearchCache> cachedDataProvider,
      Provider<ExploreStatistics> exploreStatisticsProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<PriceMapFiltersRepository> priceMapFiltersRepositoryProvider,
      Provider<PriceMapPlacesRepository> priceMapPlacesRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocaleRepository> localeRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.blogServiceProvider = blogServiceProvider;
    this.cachedDataProvider = cachedDataProvider;
    this.exploreStatisticsProvider = exploreStatisticsProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.priceMapFiltersRepositoryProvider = priceMapFiltersRepositoryProvider;
    this.priceMapPlacesRepositoryProvider = priceMapPlacesRepositoryProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
  }

  @Override
  public AnywhereSearchInteractor get() {
    // Java evaluates these arguments left to right, so the providers are called in this order on
    // every get(). The positions must match the interactor constructor's parameter order.
    return new AnywhereSearchInteractor(
        appPreferencesProvider.get(),
        blogServiceProvider.get(),
        cachedDataProvider.get(),
        exploreStatisticsProvider.get(),
        placesRepositoryProvider.get(),
        priceMapFiltersRepositoryProvider.get(),
        priceMapPlacesRepositoryProvider.get(),
        searchManagerProvider.get(),
        sharedPreferencesProvider.get(),
        localeRepositoryProvider.get());
  }

  /**
   * Same result as calling the constructor; the ten providers must be passed in the same order as
   * the constructor takes them.
   */
  public static AnywhereSearchInteractor_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BlogService> blogServiceProvider,
      Provider<AnywhereSearchCache> cachedDataProvider,
      Provider<ExploreStatistics> exploreStatisticsProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<PriceMapFiltersRepository> priceMapFiltersRepositoryProvider,
      Provider<PriceMapPlacesRepository> priceMapPlacesRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocaleRepository> localeRepositoryProvider) {
    return new AnywhereSearchInteractor_Factory(
        appPreferencesProvider,
        blogServiceProvider,
        cachedDataProvider,
        exploreStatisticsProvider,
        placesRepositoryProvider,
        priceMapFiltersRepositoryProvider,
        priceMapPlacesRepositoryProvider,
        searchManagerProvider,
        sharedPreferencesProvider,
        localeRepositoryProvider);
  }
}
