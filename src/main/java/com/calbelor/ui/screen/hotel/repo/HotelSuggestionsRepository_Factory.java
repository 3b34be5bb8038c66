/*
 * Builds HotelSuggestionsRepository objects from the screen's initial hotel data, a search
 * repository, the hotel offers repository and the API client. The constructor and create() only
 * store the four providers. get() resolves each provider in constructor order and passes the
 * results to a new repository. A change to the repository's constructor signature must therefore
 * be mirrored here and in create().
 */
package com.calbelor.ui.screen.hotel.repo;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelSuggestionsRepository_Factory
    implements Factory<HotelSuggestionsRepository> {
  public final Provider<HotelScreenInitialData> initialDataProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  public final Provider<CalbelorApi> apiProvider;

  public HotelSuggestionsRepository_Factory(
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<CalbelorApi> apiProvider) {
    this.initialDataProvider = initialDataProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public HotelSuggestionsRepository get() {
    // Providers are resolved here rather than at construction, so the initial data and the other
    // dependencies are read at the moment a repository is requested.
    return new HotelSuggestionsRepository(
        initialDataProvider.get(),
        searchRepositoryProvider.get(),
        hotelOffersRepositoryProvider.get(),
        apiProvider.get());
  }

  public static HotelSuggestionsRepository_Factory create(
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<CalbelorApi> apiProvider) {
    // Same result as calling the constructor; the static method gives wiring code a way to obtain
    // the factory.
    return new HotelSuggestionsRepository_Factory(
        initialDataProvider, searchRepositoryProvider, hotelOffersRepositoryProvider, apiProvider);
  }
}
