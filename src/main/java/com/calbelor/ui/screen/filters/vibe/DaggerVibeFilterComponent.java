/*
 * Builds the vibe filter presenter from two things a parent FiltersComponent exposes: filters and
 * Rx schedulers. A Builder must be given the parent component before build() is called. The
 * constructor then wires a provider chain in initialize: filters feed the interactor factory, and
 * the interactor plus the schedulers feed the presenter factory. Both the interactor and presenter
 * providers are wrapped in DoubleCheck, so each component instance hands out a single interactor
 * and a single presenter for its whole life.
 */
package com.calbelor.ui.screen.filters.vibe;

import com.calbelor.core.filters.Filters;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVibeFilterComponent implements VibeFilterComponent {
    public Provider<Filters> filtersProvider;
    public Provider<VibeFilterInteractor> vibeFilterInteractorProvider;
    public Provider<RxSchedulers> rxSchedulersProvider;
    public Provider<VibeFilterPresenter> vibeFilterPresenterProvider;

    private DaggerVibeFilterComponent(FiltersComponent filtersComponent) {
        this.initialize(filtersComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(FiltersComponent filtersComponent) {
        this.filtersProvider = new FiltersComponentFiltersProvider(filtersComponent);
        // Memoized: the first get() creates the interactor and pulls Filters from the parent once.
        // Every later call returns that same object.
        this.vibeFilterInteractorProvider = DoubleCheck.provider(VibeFilterInteractor_Factory.create(this.filtersProvider));
        this.rxSchedulersProvider = new FiltersComponentRxSchedulersProvider(filtersComponent);
        // The interactor is bound to its contract interface, hence the raw provider
        this.vibeFilterPresenterProvider = DoubleCheck.provider(VibeFilterPresenter_Factory.create((Provider) this.vibeFilterInteractorProvider, this.rxSchedulersProvider));
    }

    @Override
    public VibeFilterPresenter presenter() {
        // The presenter is built lazily on the first call here. Repeated calls return that same
        // presenter because its provider is DoubleCheck-wrapped.
        return this.vibeFilterPresenterProvider.get();
    }

    public final static class Builder {
        public FiltersComponent filtersComponent;

        private Builder() {
        }

        public Builder filtersComponent(FiltersComponent filtersComponent) {
            // Rejects null right away with a NullPointerException instead of deferring the failure
            // to build().
            this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
            return this;
        }

        public VibeFilterComponent build() {
            // Throws IllegalStateException if filtersComponent(...) was never called, so a
            // component can never exist without its parent.
            Preconditions.checkBuilderRequirement(this.filtersComponent, FiltersComponent.class);
            return new DaggerVibeFilterComponent(this.filtersComponent);
        }
    }

    private static class FiltersComponentFiltersProvider implements Provider<Filters> {
        public final FiltersComponent filtersComponent;

        public FiltersComponentFiltersProvider(FiltersComponent filtersComponent) {
            this.filtersComponent = filtersComponent;
        }

        @Override
        public Filters get() {
            // Asks the parent on each get(). A null from filters() fails here with a
            // NullPointerException carrying this message, so null never reaches the interactor.
            return Preconditions.checkNotNull(this.filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class FiltersComponentRxSchedulersProvider implements Provider<RxSchedulers> {
        public final FiltersComponent filtersComponent;

        public FiltersComponentRxSchedulersProvider(FiltersComponent filtersComponent) {
            this.filtersComponent = filtersComponent;
        }

        @Override
        public RxSchedulers get() {
            // Same contract as the filters adapter: the parent is asked on each call, and null is
            // turned into a NullPointerException.
            return Preconditions.checkNotNull(this.filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
