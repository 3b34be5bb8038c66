/*
 * Sets up the distance target picker graph from a bound open source and a dependencies object.
 * initialize turns each dependency accessor into a provider and chains the module and class
 * factories into one presenter provider. Each presenter() call walks that chain again, asking the
 * dependencies object afresh for the search repository, strings, app router and schedulers. It
 * also asks for the filters repository on each call, but only for Sort, since Filters is read once
 * and then kept.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the style of Dagger's generated components. Filters are held once per
 * component (DistanceTargetPickerScope); sort, interactor, router and presenter are created on
 * each request.
 */
public final class DaggerDistanceTargetPickerComponent implements DistanceTargetPickerComponent {
    /**
     * InstanceFactory hands back the same open source object on every get, so the interactor and
     * the router receive one shared instance.
     */
    public Provider<DistanceTargetPickerOpenSource> openSourceProvider;

    public Provider<SearchRepository> searchRepositoryProvider;

    public Provider<FiltersRepository> filtersRepositoryProvider;

    /**
     * DoubleCheck calls the module on the first get() only and caches that Filters, guarding the
     * first call with double-checked locking.
     */
    public Provider<Filters> provideFiltersProvider;

    /**
     * Not wrapped, so each new interactor makes the module build its Sort again from the current
     * repository.
     */
    public Provider<Sort> provideSortProvider;

    public Provider<StringProvider> stringProvider;

    /**
     * Unscoped, so every presenter gets its own interactor.
     */
    public Provider<DistanceTargetPickerInteractor> distanceTargetPickerInteractorProvider;

    public Provider<AppRouter> appRouterProvider;

    /**
     * Unscoped as well: one router per presenter.
     */
    public Provider<DistanceTargetPickerRouter> distanceTargetPickerRouterProvider;

    public Provider<RxSchedulers> rxSchedulersProvider;

    public Provider<DistanceTargetPickerPresenter> distanceTargetPickerPresenterProvider;

    /**
     * Private, so instances come only from Builder.build after both required values have been
     * checked.
     */
    private DaggerDistanceTargetPickerComponent(DistanceTargetPickerModule module,
            DistanceTargetPickerDependencies dependencies, DistanceTargetPickerOpenSource openSource) {
        initialize(module, dependencies, openSource);
    }

    public static DistanceTargetPickerComponent.Builder builder() {
        return new Builder();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final DistanceTargetPickerModule module,
            final DistanceTargetPickerDependencies dependencies, final DistanceTargetPickerOpenSource openSource) {
        // Assignment order matters: factories copy the provider fields when created.
        this.openSourceProvider = InstanceFactory.create(openSource);
        // Each Dependencies* wrapper stores only the dependencies object and calls its accessor on
        // get, so no service is fetched while wiring.
        this.searchRepositoryProvider = new DependenciesSearchRepository(dependencies);
        this.filtersRepositoryProvider = new DependenciesFiltersRepository(dependencies);
        // Reads filtersRepositoryProvider, which is why that field is set on the line above; if
        // the two lines were swapped, the factory would receive null.
        this.provideFiltersProvider = DoubleCheck.provider(
            DistanceTargetPickerModule_ProvideFiltersFactory.create(module, filtersRepositoryProvider));
        this.provideSortProvider = DistanceTargetPickerModule_ProvideSortFactory.create(module, filtersRepositoryProvider);
        this.stringProvider = new DependenciesStringProvider(dependencies);
        // Argument order must match the factory's create; all five providers are already assigned
        // above.
        this.distanceTargetPickerInteractorProvider = DistanceTargetPickerInteractor_Factory.create(
            openSourceProvider, searchRepositoryProvider, provideFiltersProvider, provideSortProvider, stringProvider);
        this.appRouterProvider = new DependenciesAppRouter(dependencies);
        // The router receives the app router and the same bound open source that the interactor
        // gets.
        this.distanceTargetPickerRouterProvider = DistanceTargetPickerRouter_Factory.create(appRouterProvider, openSourceProvider);
        this.rxSchedulersProvider = new DependenciesRxSchedulers(dependencies);
        // Assigned last because it needs both the interactor and router providers to be set.
        this.distanceTargetPickerPresenterProvider = DistanceTargetPickerPresenter_Factory.create(
            distanceTargetPickerInteractorProvider, distanceTargetPickerRouterProvider, rxSchedulersProvider);
    }

    @Override
    public DistanceTargetPickerPresenter presenter() {
        return distanceTargetPickerPresenterProvider.get();
    }

    /**
     * Both setters reject null at once. build throws IllegalStateException naming whichever
     * required type is missing, checking the open source first.
     */
    private static final class Builder implements DistanceTargetPickerComponent.Builder {
        private DistanceTargetPickerOpenSource openSource;

        private DistanceTargetPickerDependencies distanceTargetPickerDependencies;

        @Override
        public Builder bindOpenSource(DistanceTargetPickerOpenSource openSource) {
            this.openSource = Preconditions.checkNotNull(openSource);
            return this;
        }

        @Override
        public Builder distanceTargetPickerDependencies(DistanceTargetPickerDependencies dependencies) {
            this.distanceTargetPickerDependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        @Override
        public DistanceTargetPickerComponent build() {
            Preconditions.checkBuilderRequirement(openSource, DistanceTargetPickerOpenSource.class);
            Preconditions.checkBuilderRequirement(distanceTargetPickerDependencies, DistanceTargetPickerDependencies.class);
            // The module is created here rather than passed in, so callers cannot supply their
            // own.
            return new DaggerDistanceTargetPickerComponent(new DistanceTargetPickerModule(),
                distanceTargetPickerDependencies, openSource);
        }
    }

    /**
     * The five wrappers below share one shape: hold the dependencies object, call its accessor on
     * get, and turn a null answer into NullPointerException.
     */
    private static class DependenciesSearchRepository implements Provider<SearchRepository> {
        private final DistanceTargetPickerDependencies dependencies;

        DependenciesSearchRepository(DistanceTargetPickerDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public SearchRepository get() {
            return Preconditions.checkNotNull(dependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DependenciesFiltersRepository implements Provider<FiltersRepository> {
        private final DistanceTargetPickerDependencies dependencies;

        DependenciesFiltersRepository(DistanceTargetPickerDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public FiltersRepository get() {
            return Preconditions.checkNotNull(dependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DependenciesStringProvider implements Provider<StringProvider> {
        private final DistanceTargetPickerDependencies dependencies;

        DependenciesStringProvider(DistanceTargetPickerDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public StringProvider get() {
            return Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DependenciesAppRouter implements Provider<AppRouter> {
        private final DistanceTargetPickerDependencies dependencies;

        DependenciesAppRouter(DistanceTargetPickerDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AppRouter get() {
            return Preconditions.checkNotNull(dependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DependenciesRxSchedulers implements Provider<RxSchedulers> {
        private final DistanceTargetPickerDependencies dependencies;

        DependenciesRxSchedulers(DistanceTargetPickerDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RxSchedulers get() {
            return Preconditions.checkNotNull(dependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
