/*
 * Wires the segment filters details screen from two inputs, an AppComponent and a FragmentModule,
 * and both must be given to the Builder. getPresenter builds a SegmentFiltersPresenter from two
 * parts. The first is a SegmentFiltersInteractor, which holds the filters repository, a
 * FiltersViewModelFactory assembled from seven AppComponent bindings, and build info. The second
 * is a SegmentFiltersRouter, which combines the app router with an activity provider obtained from
 * the FragmentModule. Every object is created anew on each call.
 */
package ru.cyvatix.screen.filters.ui.segment.details;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.filters.ui.FiltersViewModelFactory;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class DaggerSegmentFiltersComponent implements SegmentFiltersComponent {
  public final AppComponent appComponent;

  /**
   * Used only to obtain the activity provider handed to SegmentFiltersRouter.
   */
  public final FragmentModule fragmentModule;

  private DaggerSegmentFiltersComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.fragmentModule = builder.fragmentModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call gathers seven bindings from AppComponent and null-checks each one in turn. The first
   * null throws a NullPointerException, and the later bindings are never requested.
   */
  public final FiltersViewModelFactory getFiltersViewModelFactory() {
    DeviceDataProvider deviceDataProvider = Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    AppBuildInfo appBuildInfo = Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method");
    FiltersRepository filtersRepository = Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    PlacesRepository placesRepository = Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method");
    SearchParamsRepository searchParamsRepository = Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method");
    SearchDataRepository searchDataRepository = Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method");
    AsRemoteConfigRepository remoteConfigRepository = Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    return new FiltersViewModelFactory(deviceDataProvider, appBuildInfo, filtersRepository, placesRepository, searchParamsRepository, searchDataRepository, remoteConfigRepository);
  }

  public final SegmentFiltersInteractor getSegmentFiltersInteractor() {
    FiltersRepository filtersRepository = Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    // Building the factory asks AppComponent again for the filters repository and build info, so
    // each interactor triggers two requests for each of those bindings.
    FiltersViewModelFactory filtersViewModelFactory = getFiltersViewModelFactory();
    AppBuildInfo appBuildInfo = Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method");
    return new SegmentFiltersInteractor(filtersRepository, filtersViewModelFactory, appBuildInfo);
  }

  public final SegmentFiltersRouter getSegmentFiltersRouter() {
    AppRouter router = Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    // Runs the FragmentModule provision through its static factory method, so the activity
    // provider comes from the module passed to the Builder.
    BaseActivityProvider activityProvider = FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule);
    return new SegmentFiltersRouter(router, activityProvider);
  }

  public final SegmentFiltersPresenter getSegmentFiltersPresenter() {
    // Java evaluates arguments left to right, so the interactor and its factory are fully built
    // before the router. A null binding in the interactor chain therefore fails before appRouter
    // or the activity provider is requested.
    return new SegmentFiltersPresenter(getSegmentFiltersInteractor(), getSegmentFiltersRouter());
  }

  @Override
  public SegmentFiltersContract.Presenter getPresenter() {
    return getSegmentFiltersPresenter();
  }

  public static final class Builder {
    public AppComponent appComponent;

    public FragmentModule fragmentModule;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Rejects null immediately. A later call overwrites the module.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SegmentFiltersComponent build() {
      // FragmentModule is checked first, so when neither input was set the IllegalStateException
      // names FragmentModule.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSegmentFiltersComponent(this);
    }
  }
}
