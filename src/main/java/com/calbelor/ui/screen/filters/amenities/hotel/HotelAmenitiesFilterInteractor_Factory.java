/*
 * Builds a new hotel amenities interactor each time get() is called, reading filters, strings and
 * the search repository from its providers in that order. It caches nothing itself, so callers
 * that need one shared instance must wrap it, as the component does with DoubleCheck.
 */
package com.calbelor.ui.screen.filters.amenities.hotel;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelAmenitiesFilterInteractor_Factory implements Factory<HotelAmenitiesFilterInteractor> {
    public final Provider<Filters> filtersProvider;

    public final Provider<StringProvider> stringProvider;

    public final Provider<SearchRepository> searchRepositoryProvider;

    public HotelAmenitiesFilterInteractor_Factory(
            Provider<Filters> filtersProvider,
            Provider<StringProvider> stringProvider,
            Provider<SearchRepository> searchRepositoryProvider) {
        this.filtersProvider = filtersProvider;
        this.stringProvider = stringProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    /**
     * Every call asks all three providers again; if one of them throws, construction stops before
     * the interactor constructor runs.
     */
    @Override
    public HotelAmenitiesFilterInteractor get() {
        return new HotelAmenitiesFilterInteractor(
                filtersProvider.get(), stringProvider.get(), searchRepositoryProvider.get());
    }

    /**
     * Only stores the providers and calls none of them, so creating the factory triggers nothing
     * upstream.
     */
    public static HotelAmenitiesFilterInteractor_Factory create(
            Provider<Filters> filtersProvider,
            Provider<StringProvider> stringProvider,
            Provider<SearchRepository> searchRepositoryProvider) {
        return new HotelAmenitiesFilterInteractor_Factory(
                filtersProvider, stringProvider, searchRepositoryProvider);
    }
}
