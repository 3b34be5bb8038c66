/*
 * Creates a new room amenities interactor on every get(), pulling filters, strings and the search
 * repository from its providers in that order. It holds no instance itself, so single-instance
 * sharing comes from the DoubleCheck wrapper the component puts around it.
 */
package com.calbelor.ui.screen.filters.amenities.room;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomAmenitiesFilterInteractor_Factory implements Factory<RoomAmenitiesFilterInteractor> {
    public final Provider<Filters> filtersProvider;

    public final Provider<StringProvider> stringProvider;

    public final Provider<SearchRepository> searchRepositoryProvider;

    public RoomAmenitiesFilterInteractor_Factory(
            Provider<Filters> filtersProvider,
            Provider<StringProvider> stringProvider,
            Provider<SearchRepository> searchRepositoryProvider) {
        this.filtersProvider = filtersProvider;
        this.stringProvider = stringProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    /**
     * A provider that throws stops construction before the constructor runs, and each call asks
     * all three providers again.
     */
    @Override
    public RoomAmenitiesFilterInteractor get() {
        return new RoomAmenitiesFilterInteractor(
                filtersProvider.get(), stringProvider.get(), searchRepositoryProvider.get());
    }

    /**
     * Stores the providers without calling any of them, so building the factory triggers nothing
     * upstream.
     */
    public static RoomAmenitiesFilterInteractor_Factory create(
            Provider<Filters> filtersProvider,
            Provider<StringProvider> stringProvider,
            Provider<SearchRepository> searchRepositoryProvider) {
        return new RoomAmenitiesFilterInteractor_Factory(
                filtersProvider, stringProvider, searchRepositoryProvider);
    }
}
