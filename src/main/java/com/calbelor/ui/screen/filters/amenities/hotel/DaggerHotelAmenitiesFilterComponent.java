/*
 * Assembles the hotel amenities filter presenter from four services that a parent FiltersComponent
 * exposes. initialize wraps each parent accessor in a small Provider adapter. It feeds filters,
 * strings and the search repository into the interactor factory, then the interactor and
 * schedulers into the presenter factory, and wraps both factories in DoubleCheck. Nothing is
 * requested from the parent until presenter() is first called, and later calls return the same
 * cached presenter.
 */
package com.calbelor.ui.screen.filters.amenities.hotel;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHotelAmenitiesFilterComponent implements HotelAmenitiesFilterComponent {

    public Provider<Filters> filtersProvider;

    public Provider<StringProvider> stringProvider;

    public Provider<SearchRepository> searchRepositoryProvider;

    /**
     * Cached by DoubleCheck, so the presenter factory and any later get() share one interactor per
     * component.
     */
    public Provider<HotelAmenitiesFilterInteractor> hotelAmenitiesFilterInteractorProvider;

    public Provider<RxSchedulers> rxSchedulersProvider;

    /**
     * Also cached, so presenter() returns one presenter for the life of this component instance.
     */
    public Provider<HotelAmenitiesFilterPresenter> hotelAmenitiesFilterPresenterProvider;

    private DaggerHotelAmenitiesFilterComponent(FiltersComponent component) {
        initialize(component);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create() captures the provider fields as they stand, so a field used
     * before its assignment would be captured as null and fail only at the first get(). Java
     * generics are invariant, so a provider of the concrete interactor is not a provider of the
     * contract type, and the raw cast below passes it under the suppressed warnings.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(FiltersComponent component) {

        this.filtersProvider =
                new FiltersComponentFilters(component);

        this.stringProvider =
                new FiltersComponentStringProvider(component);

        this.searchRepositoryProvider =
                new FiltersComponentSearchRepository(component);

        // DoubleCheck stores the first successful result under a lock; if the interactor
        // constructor throws, nothing is stored and the next get() tries again.
        this.hotelAmenitiesFilterInteractorProvider =
                DoubleCheck.provider(
                        HotelAmenitiesFilterInteractor_Factory.create(
                                filtersProvider, stringProvider, searchRepositoryProvider));

        this.rxSchedulersProvider =
                new FiltersComponentRxSchedulers(component);

        // The interactor provider is handed over as the contract's interactor type
        this.hotelAmenitiesFilterPresenterProvider =
                DoubleCheck.provider(
                        HotelAmenitiesFilterPresenter_Factory.create(
                                (Provider) hotelAmenitiesFilterInteractorProvider, rxSchedulersProvider));
    }

    /**
     * The first call runs the lazy chain: presenter factory, then the cached interactor, then the
     * three parent adapters; a null from the parent surfaces here as a NullPointerException.
     */
    @Override
    public HotelAmenitiesFilterPresenter presenter() {
        return hotelAmenitiesFilterPresenterProvider.get();
    }

    /**
     * Each build() makes a fresh component with its own cached interactor and presenter, all
     * drawing on the same parent.
     */
    public static final class Builder {
        public FiltersComponent filtersComponent;

        private Builder() {}

        /**
         * checkNotNull throws NullPointerException on null right here, so build() sees null only
         * when this setter was never called.
         */
        public Builder filtersComponent(FiltersComponent filtersComponent) {
            this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
            return this;
        }

        public HotelAmenitiesFilterComponent build() {
            // Reached only when filtersComponent(...) was never called. The message reads
            // "com.calbelor.ui.screen.filters.FiltersComponent must be set".
            if (filtersComponent == null) {
                throw new IllegalStateException(FiltersComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerHotelAmenitiesFilterComponent(filtersComponent);
        }
    }

    /**
     * Keeps no copy of the parent's result, so every get() calls filters() again; with the cached
     * interactor, that happens only while the interactor is being built.
     */
    private static class FiltersComponentFilters implements Provider<Filters> {
        public final FiltersComponent filtersComponent;

        public FiltersComponentFilters(FiltersComponent filtersComponent) {
            this.filtersComponent = filtersComponent;
        }

        @Override
        public Filters get() {
            Filters filters = filtersComponent.filters();
            if (filters == null) {
                throw new NullPointerException(
                        "Cannot return null from a non-@Nullable component method");
            }
            return filters;
        }
    }

    private static class FiltersComponentStringProvider implements Provider<StringProvider> {
        public final FiltersComponent filtersComponent;

        public FiltersComponentStringProvider(FiltersComponent filtersComponent) {
            this.filtersComponent = filtersComponent;
        }

        @Override
        public StringProvider get() {
            StringProvider stringProvider = filtersComponent.stringProvider();
            if (stringProvider == null) {
                throw new NullPointerException(
                        "Cannot return null from a non-@Nullable component method");
            }
            return stringProvider;
        }
    }

    private static class FiltersComponentSearchRepository implements Provider<SearchRepository> {
        public final FiltersComponent filtersComponent;

        public FiltersComponentSearchRepository(FiltersComponent filtersComponent) {
            this.filtersComponent = filtersComponent;
        }

        @Override
        public SearchRepository get() {
            SearchRepository searchRepository = filtersComponent.searchRepository();
            if (searchRepository == null) {
                throw new NullPointerException(
                        "Cannot return null from a non-@Nullable component method");
            }
            return searchRepository;
        }
    }

    /**
     * Same delegate-and-null-check pattern as the other adapters, but its result goes to the
     * presenter factory rather than the interactor.
     */
    private static class FiltersComponentRxSchedulers implements Provider<RxSchedulers> {
        public final FiltersComponent filtersComponent;

        public FiltersComponentRxSchedulers(FiltersComponent filtersComponent) {
            this.filtersComponent = filtersComponent;
        }

        @Override
        public RxSchedulers get() {
            RxSchedulers rxSchedulers = filtersComponent.rxSchedulers();
            if (rxSchedulers == null) {
                throw new NullPointerException(
                        "Cannot return null from a non-@Nullable component method");
            }
            return rxSchedulers;
        }
    }
}
