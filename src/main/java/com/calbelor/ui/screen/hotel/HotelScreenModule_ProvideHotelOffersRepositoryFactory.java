/*
 * Supplies the hotel offers repository by passing initial screen data, favorites, filters, Rx
 * schedulers and the search repository to HotelScreenModule.provideHotelOffersRepository. The
 * module instance is held directly, while the five inputs stay behind providers and are resolved
 * only when get() runs. The static provideHotelOffersRepository holds the call itself, so get()
 * and any direct caller share the same null check.
 */
package com.calbelor.ui.screen.hotel;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotelScreenModule_ProvideHotelOffersRepositoryFactory implements Factory<HotelOffersRepository> {
    /**
     * A fixed module instance rather than a provider, because the module method is invoked on it
     * directly.
     */
    public final HotelScreenModule module;
    public final Provider<HotelScreenInitialData> initialDataProvider;
    public final Provider<FavoritesRepository> favoritesRepositoryProvider;
    public final Provider<FiltersRepository> filtersRepositoryProvider;
    public final Provider<RxSchedulers> rxSchedulersProvider;
    public final Provider<SearchRepository> searchRepositoryProvider;

    public HotelScreenModule_ProvideHotelOffersRepositoryFactory(HotelScreenModule module, Provider<HotelScreenInitialData> initialDataProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SearchRepository> searchRepositoryProvider) {
        this.module = module;
        this.initialDataProvider = initialDataProvider;
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.filtersRepositoryProvider = filtersRepositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    @Override
    public HotelOffersRepository get() {
        // Resolves all five providers on every call, left to right in parameter order, and returns
        // whatever the module method gives back for that set; nothing is cached here. If one
        // provider throws, the later ones are not called.
        return provideHotelOffersRepository(this.module, this.initialDataProvider.get(), this.favoritesRepositoryProvider.get(), this.filtersRepositoryProvider.get(), this.rxSchedulersProvider.get(), this.searchRepositoryProvider.get());
    }

    public static HotelScreenModule_ProvideHotelOffersRepositoryFactory create(HotelScreenModule module, Provider<HotelScreenInitialData> initialDataProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SearchRepository> searchRepositoryProvider) {
        // Only stores the arguments, so building the factory resolves no dependency.
        return new HotelScreenModule_ProvideHotelOffersRepositoryFactory(module, initialDataProvider, favoritesRepositoryProvider, filtersRepositoryProvider, rxSchedulersProvider, searchRepositoryProvider);
    }

    public static HotelOffersRepository provideHotelOffersRepository(HotelScreenModule instance, HotelScreenInitialData initialData, FavoritesRepository favoritesRepository, FiltersRepository filtersRepository, RxSchedulers rxSchedulers, SearchRepository searchRepository) {
        // A null result throws a NullPointerException with this message, so consumers of the
        // binding never receive null.
        return Preconditions.checkNotNull(instance.provideHotelOffersRepository(initialData, favoritesRepository, filtersRepository, rxSchedulers, searchRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
