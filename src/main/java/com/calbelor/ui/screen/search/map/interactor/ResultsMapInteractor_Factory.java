/*
 * A Dagger factory for ResultsMapInteractor that stores ten providers and resolves them only
 * inside get. Each get asks every provider once, in constructor order, and returns a new
 * interactor. The interactor calls buildHotelTrees only when its items change, but calls cluster
 * on every camera change. It therefore relies on the ResultsClusterer it receives keeping those
 * trees between calls, so how the clusterer binding is scoped matters. The search parameters,
 * filters and favorites repositories reach the interactor through the same providers as in the
 * other factories here.
 */
package com.calbelor.ui.screen.search.map.interactor;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.ixdelia.utils.resources.StringProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * As a Factory, this class also serves as the Provider of ResultsMapInteractor that
 * ResultsMapPresenter_Factory takes as its interactorProvider.
 */
public final class ResultsMapInteractor_Factory implements Factory<ResultsMapInteractor> {
  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<SearchParams> searchParamsProvider;

  public final Provider<StringProvider> stringProviderProvider;

  /**
   * This provider supplies the clusterer whose trees the interactor builds and queries.
   */
  public final Provider<ResultsClusterer> resultsClustererProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<PriceFormatter> priceFormatterProvider;

  public final Provider<CurrencySignFormatter> currencySignFormatterProvider;

  public final Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider;

  /**
   * Only the references are stored here; a null provider fails when get calls it.
   */
  public ResultsMapInteractor_Factory(Provider<SearchRepository> searchRepositoryProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<SearchParams> searchParamsProvider, Provider<StringProvider> stringProviderProvider, Provider<ResultsClusterer> resultsClustererProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<PriceFormatter> priceFormatterProvider, Provider<CurrencySignFormatter> currencySignFormatterProvider, Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.resultsClustererProvider = resultsClustererProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.currencySignFormatterProvider = currencySignFormatterProvider;
    this.poiZoneSelectorInteractorProvider = poiZoneSelectorInteractorProvider;
  }

  @Override
  public ResultsMapInteractor get() {
    // The arguments must follow ResultsMapInteractor's constructor: search and filters
    // repositories, search parameters, strings, clusterer, profile preferences, favorites, price
    // formatter, currency sign formatter and POI zone selector interactor.
    return new ResultsMapInteractor(searchRepositoryProvider.get(), filtersRepositoryProvider.get(), searchParamsProvider.get(), stringProviderProvider.get(), resultsClustererProvider.get(), profilePreferencesProvider.get(), favoritesRepositoryProvider.get(), priceFormatterProvider.get(), currencySignFormatterProvider.get(), poiZoneSelectorInteractorProvider.get());
  }

  /**
   * The static create forwards to the constructor and is the entry point the graph uses.
   */
  public static ResultsMapInteractor_Factory create(Provider<SearchRepository> searchRepositoryProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<SearchParams> searchParamsProvider, Provider<StringProvider> stringProviderProvider, Provider<ResultsClusterer> resultsClustererProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<PriceFormatter> priceFormatterProvider, Provider<CurrencySignFormatter> currencySignFormatterProvider, Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider) {
    return new ResultsMapInteractor_Factory(searchRepositoryProvider, filtersRepositoryProvider, searchParamsProvider, stringProviderProvider, resultsClustererProvider, profilePreferencesProvider, favoritesRepositoryProvider, priceFormatterProvider, currencySignFormatterProvider, poiZoneSelectorInteractorProvider);
  }
}
