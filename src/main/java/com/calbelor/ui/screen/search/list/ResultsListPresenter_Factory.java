/*
 * Builds ResultsListPresenter from twelve providers kept in public final fields. The constructor
 * and the static create() only store the providers. get() calls each provider once and passes the
 * results, in constructor order, to a new presenter. No instance is cached, so every get() gives a
 * fresh presenter. Any sharing of repositories, router or schedulers among presenters comes from
 * the providers themselves.
 */
package com.calbelor.ui.screen.search.list;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.favorites.FavoritesAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.search.SearchRouter;
import com.calbelor.ui.screen.search.list.interactor.ResultsListInteractor;
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Field order matches the presenter's constructor, and get() passes the values in that order.
 */
public final class ResultsListPresenter_Factory implements Factory<ResultsListPresenter> {
  /**
   * The interactor supplies the item stream the presenter binds and receives card removals.
   */
  public final Provider<ResultsListInteractor> interactorProvider;

  public final Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider;

  /**
   * The presenter reads the current search from this repository to get the search id used in
   * impression and interaction tracking.
   */
  public final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Its filters and sort must be non-null by the time the presenter attaches, or attach fails.
   */
  public final Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Used for switching favorites and for the favorites count reported after each switch.
   */
  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<SearchFeatureExternalNavigator> externalNavigatorProvider;

  /**
   * App and developer preferences together decide whether the swipe hint is shown. The app
   * preference is also written once the hint has played.
   */
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<DeveloperPreferences> developerPreferencesProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The presenter both opens hotels through this router and listens to its navigation events,
   * using the single instance it receives here for both.
   */
  public final Provider<SearchRouter> routerProvider;

  public final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  public final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  /**
   * Stores the providers without calling them. A null provider only fails, with a
   * NullPointerException, when get() reaches it.
   */
  public ResultsListPresenter_Factory(Provider<ResultsListInteractor> interactorProvider, Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<SearchFeatureExternalNavigator> externalNavigatorProvider, Provider<AppPreferences> appPreferencesProvider, Provider<DeveloperPreferences> developerPreferencesProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SearchRouter> routerProvider, Provider<AppAnalyticsData> appAnalyticsDataProvider, Provider<FavoritesAnalytics> favoritesAnalyticsProvider) {
    this.interactorProvider = interactorProvider;
    this.searchAnalyticsInteractorProvider = searchAnalyticsInteractorProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.routerProvider = routerProvider;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
  }

  @Override
  public ResultsListPresenter get() {
    // Makes twelve provider calls in parameter order per get(). An exception from any of them
    // stops creation before the presenter exists.
    return new ResultsListPresenter(interactorProvider.get(), searchAnalyticsInteractorProvider.get(), searchRepositoryProvider.get(), filtersRepositoryProvider.get(), favoritesRepositoryProvider.get(), externalNavigatorProvider.get(), appPreferencesProvider.get(), developerPreferencesProvider.get(), rxSchedulersProvider.get(), routerProvider.get(), appAnalyticsDataProvider.get(), favoritesAnalyticsProvider.get());
  }

  /**
   * Takes the same twelve arguments, in the same order, as the constructor it wraps.
   */
  public static ResultsListPresenter_Factory create(Provider<ResultsListInteractor> interactorProvider, Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<SearchFeatureExternalNavigator> externalNavigatorProvider, Provider<AppPreferences> appPreferencesProvider, Provider<DeveloperPreferences> developerPreferencesProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SearchRouter> routerProvider, Provider<AppAnalyticsData> appAnalyticsDataProvider, Provider<FavoritesAnalytics> favoritesAnalyticsProvider) {
    return new ResultsListPresenter_Factory(interactorProvider, searchAnalyticsInteractorProvider, searchRepositoryProvider, filtersRepositoryProvider, favoritesRepositoryProvider, externalNavigatorProvider, appPreferencesProvider, developerPreferencesProvider, rxSchedulersProvider, routerProvider, appAnalyticsDataProvider, favoritesAnalyticsProvider);
  }
}
