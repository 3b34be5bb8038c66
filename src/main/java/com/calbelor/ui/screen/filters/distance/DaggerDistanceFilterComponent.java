/*
 * Wires up the distance-filter screen by drawing its shared services from a parent
 * FiltersComponent and building the interactor and the presenter from them. The Builder takes the
 * parent, and the private constructor runs initialize once to fill every provider field. Each
 * field either forwards to a parent method or wraps a factory that reads earlier fields. Asking
 * presenter() for the first time builds the interactor, then the presenter. Later calls on the
 * same component return those same two objects.
 */
package com.calbelor.ui.screen.filters.distance;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state beyond the provider fields, so two components built from the same parent each get
 * their own presenter and interactor but share whatever the parent hands out.
 */
public final class DaggerDistanceFilterComponent implements DistanceFilterComponent {
  /**
   * The router, filters, search repository, strings, preferences, formatter and schedulers
   * providers are plain forwarders: each get() asks the parent component again and caches nothing
   * here.
   */
  public Provider<FiltersRouter> routerProvider;

  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<DistanceFormatter> distanceFormatterProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the interactor and every later get() on this
   * component returns that same object.
   */
  public Provider<DistanceFilterInteractor> distanceFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Cached the same way, which makes the presenter a single instance per component.
   */
  public Provider<DistanceFilterPresenter> distanceFilterPresenterProvider;

  /**
   * Only reachable through Builder.build, which has already rejected a missing parent component.
   */
  private DaggerDistanceFilterComponent(FiltersComponent filtersComponentParam) {
    initialize(filtersComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponentParam) {
    this.routerProvider = new FiltersComponentRouterProvider(filtersComponentParam);
    this.filtersProvider = new FiltersComponentFiltersProvider(filtersComponentParam);
    this.searchRepositoryProvider = new FiltersComponentSearchRepositoryProvider(filtersComponentParam);
    this.stringProvider = new FiltersComponentStringProviderProvider(filtersComponentParam);
    this.profilePreferencesProvider = new FiltersComponentProfilePreferencesProvider(filtersComponentParam);
    this.distanceFormatterProvider = new FiltersComponentDistanceFormatterProvider(filtersComponentParam);
    // The interactor factory reads five forwarders, so they are all assigned above this line.
    this.distanceFilterInteractorProvider = DoubleCheck.provider(DistanceFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider, stringProvider, profilePreferencesProvider, distanceFormatterProvider));
    this.rxSchedulersProvider = new FiltersComponentRxSchedulersProvider(filtersComponentParam);
    // The presenter factory takes the cached interactor provider as its Contract.Interactor
    // source, so the presenter receives the same interactor instance the cache holds.
    this.distanceFilterPresenterProvider = DoubleCheck.provider(DistanceFilterPresenter_Factory.create(routerProvider, (Provider) distanceFilterInteractorProvider, rxSchedulersProvider));

  }

  @Override
  public DistanceFilterPresenter presenter() {
    return distanceFilterPresenterProvider.get();

  }

  /**
   * Adapts one parent method to Provider; the six classes below follow the same pattern for the
   * other parent methods.
   */
  private static class FiltersComponentRouterProvider implements Provider<FiltersRouter> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentRouterProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      // If the parent returns null, checkNotNull throws a NullPointerException with this message
      // instead of passing null into a constructor.
      return Preconditions.checkNotNull(filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentFiltersProvider implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentFiltersProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentSearchRepositoryProvider implements Provider<SearchRepository> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentSearchRepositoryProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(filtersComponent.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentStringProviderProvider implements Provider<StringProvider> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentStringProviderProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentProfilePreferencesProvider implements Provider<ProfilePreferences> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentProfilePreferencesProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(filtersComponent.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentDistanceFormatterProvider implements Provider<DistanceFormatter> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentDistanceFormatterProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public DistanceFormatter get() {
      return Preconditions.checkNotNull(filtersComponent.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentRxSchedulersProvider implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentRxSchedulersProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the one required input: the parent FiltersComponent.
   */
  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {
    }

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      // A null argument fails here at once, not later at build().
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    public DistanceFilterComponent build() {
      // Calling build() without first setting the parent throws IllegalStateException naming
      // FiltersComponent.
      Preconditions.checkBuilderRequirement(filtersComponent, FiltersComponent.class);
      return new DaggerDistanceFilterComponent(filtersComponent);
    }
  }
}
