/*
 * Wires up the location-picker screen from three inputs: an open-source value, a
 * LocationPickerDependencies object that supplies shared services, and a LocationPickerModule that
 * derives Filters and Sort from the filters repository. The Builder checks that both caller inputs
 * are set, creates the module itself, and the constructor runs initialize once to fill every
 * provider field. Asking presenter() for the first time builds the interactor from the open
 * source, search repository, formatter, preferences, filters and sort, then builds the presenter
 * from that interactor, the schedulers and the app router. Both objects are then cached for the
 * life of this component.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each instance holds its own cached presenter and interactor; services coming from
 * LocationPickerDependencies are fetched afresh on each get() and are not cached here.
 */
public final class DaggerLocationPickerComponent implements LocationPickerComponent {
  public Provider<LocationPickerInteractor> locationPickerInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<LocationPickerPresenter> locationPickerPresenterProvider;

  /**
   * Always hands back the exact object given to Builder.bindOpenSource.
   */
  public Provider<LocationPickerOpenSource> bindOpenSourceProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<DistanceFormatter> distanceFormatterProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  /**
   * Not cached, so every get() calls the module again with a value read from the filters
   * repository.
   */
  public Provider<Filters> provideFiltersProvider;

  /**
   * Built the same way as the filters provider and also uncached.
   */
  public Provider<Sort> provideSortProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Only reachable through Builder.build, which has already checked both required inputs.
   */
  private DaggerLocationPickerComponent(LocationPickerModule locationPickerModuleParam, LocationPickerDependencies locationPickerDependenciesParam, LocationPickerOpenSource bindOpenSourceParam) {
    initialize(locationPickerModuleParam, locationPickerDependenciesParam, bindOpenSourceParam);

  }

  public static LocationPickerComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call captures the current field values: the filters
   * repository forwarder must exist before the module factories, and those must exist before the
   * interactor factory.
   */
  public final void initialize(final LocationPickerModule locationPickerModuleParam, final LocationPickerDependencies locationPickerDependenciesParam, final LocationPickerOpenSource bindOpenSourceParam) {
    // InstanceFactory wraps the caller's object as a provider that always returns it.
    this.bindOpenSourceProvider = InstanceFactory.create(bindOpenSourceParam);
    this.searchRepositoryProvider = new LocationPickerDependenciesSearchRepositoryProvider(locationPickerDependenciesParam);
    this.distanceFormatterProvider = new LocationPickerDependenciesDistanceFormatterProvider(locationPickerDependenciesParam);
    this.profilePreferencesProvider = new LocationPickerDependenciesProfilePreferencesProvider(locationPickerDependenciesParam);
    this.filtersRepositoryProvider = new LocationPickerDependenciesFiltersRepositoryProvider(locationPickerDependenciesParam);
    // Both module factories share one filters repository provider, so Filters and Sort come from
    // the same source.
    this.provideFiltersProvider = LocationPickerModule_ProvideFiltersFactory.create(locationPickerModuleParam, filtersRepositoryProvider);
    this.provideSortProvider = LocationPickerModule_ProvideSortFactory.create(locationPickerModuleParam, filtersRepositoryProvider);
    // DoubleCheck makes the first get() build the interactor and return that same object
    // afterwards.
    this.locationPickerInteractorProvider = DoubleCheck.provider(LocationPickerInteractor_Factory.create(bindOpenSourceProvider, searchRepositoryProvider, distanceFormatterProvider, profilePreferencesProvider, provideFiltersProvider, provideSortProvider));
    this.rxSchedulersProvider = new LocationPickerDependenciesRxSchedulersProvider(locationPickerDependenciesParam);
    this.appRouterProvider = new LocationPickerDependenciesAppRouterProvider(locationPickerDependenciesParam);
    // The presenter gets the cached interactor provider, so the presenter and the interactor are
    // both single per component.
    this.locationPickerPresenterProvider = DoubleCheck.provider(LocationPickerPresenter_Factory.create(locationPickerInteractorProvider, rxSchedulersProvider, appRouterProvider));

  }

  @Override
  public LocationPickerPresenter presenter() {
    return locationPickerPresenterProvider.get();

  }

  /**
   * Adapts one LocationPickerDependencies method to Provider; the classes below repeat this for
   * schedulers, search, formatter, preferences and filters repository.
   */
  private static class LocationPickerDependenciesAppRouterProvider implements Provider<AppRouter> {
    public final LocationPickerDependencies locationPickerDependencies;

    public LocationPickerDependenciesAppRouterProvider(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public AppRouter get() {
      // A null from the dependencies object throws NullPointerException with this message rather
      // than reaching a constructor.
      return Preconditions.checkNotNull(locationPickerDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationPickerDependenciesRxSchedulersProvider implements Provider<RxSchedulers> {
    public final LocationPickerDependencies locationPickerDependencies;

    public LocationPickerDependenciesRxSchedulersProvider(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(locationPickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationPickerDependenciesSearchRepositoryProvider implements Provider<SearchRepository> {
    public final LocationPickerDependencies locationPickerDependencies;

    public LocationPickerDependenciesSearchRepositoryProvider(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(locationPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationPickerDependenciesDistanceFormatterProvider implements Provider<DistanceFormatter> {
    public final LocationPickerDependencies locationPickerDependencies;

    public LocationPickerDependenciesDistanceFormatterProvider(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public DistanceFormatter get() {
      return Preconditions.checkNotNull(locationPickerDependencies.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationPickerDependenciesProfilePreferencesProvider implements Provider<ProfilePreferences> {
    public final LocationPickerDependencies locationPickerDependencies;

    public LocationPickerDependenciesProfilePreferencesProvider(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(locationPickerDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationPickerDependenciesFiltersRepositoryProvider implements Provider<FiltersRepository> {
    public final LocationPickerDependencies locationPickerDependencies;

    public LocationPickerDependenciesFiltersRepositoryProvider(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(locationPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Private, so callers only see it through the LocationPickerComponent.Builder interface that
   * builder() returns.
   */
  private static final class Builder implements LocationPickerComponent.Builder {
    public LocationPickerDependencies locationPickerDependencies;

    public LocationPickerOpenSource bindOpenSource;

    private Builder() {
    }

    @Override
    public Builder bindOpenSource(LocationPickerOpenSource openSource) {
      // Null is rejected immediately instead of at build().
      this.bindOpenSource = Preconditions.checkNotNull(openSource);
      return this;
    }

    @Override
    public Builder locationPickerDependencies(LocationPickerDependencies locationPickerDependencies) {
      // Also rejects null at once.
      this.locationPickerDependencies = Preconditions.checkNotNull(locationPickerDependencies);
      return this;
    }

    @Override
    public LocationPickerComponent build() {
      // If bindOpenSource was never called, build() throws IllegalStateException naming
      // LocationPickerOpenSource; the dependencies check below works the same way.
      Preconditions.checkBuilderRequirement(bindOpenSource, LocationPickerOpenSource.class);
      Preconditions.checkBuilderRequirement(locationPickerDependencies, LocationPickerDependencies.class);
      // The module is always a fresh instance created here; callers cannot supply their own.
      return new DaggerLocationPickerComponent(new LocationPickerModule(), locationPickerDependencies, bindOpenSource);
    }
  }
}
