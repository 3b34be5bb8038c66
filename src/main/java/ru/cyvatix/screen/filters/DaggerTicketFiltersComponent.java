/*
 * Builds the ticket filters screen's presenter from a parent AppComponent and a FragmentModule.
 * getPresenter delegates to getFiltersPresenter, which combines a FiltersInteractor and a
 * FiltersRouter. The interactor draws on repositories from AppComponent plus a
 * FiltersViewModelFactory and a FiltersStatisticsInteractor, and the latter needs
 * FiltersStatistics. Builder must receive both inputs before build. Nothing is cached here, so
 * each getPresenter call creates a new object graph, though objects fetched from AppComponent may
 * be shared.
 */
package ru.cyvatix.screen.filters;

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
import ru.cyvatix.screen.filters.statistics.FiltersStatistics;
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor;
import ru.cyvatix.screen.filters.ui.FiltersContract;
import ru.cyvatix.screen.filters.ui.FiltersFragment;
import ru.cyvatix.screen.filters.ui.FiltersInteractor;
import ru.cyvatix.screen.filters.ui.FiltersPresenter;
import ru.cyvatix.screen.filters.ui.FiltersRouter;
import ru.cyvatix.screen.filters.ui.FiltersViewModelFactory;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.data.FiltersStatsPersistentData;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AppBuildInfo;

public final class DaggerTicketFiltersComponent implements TicketFiltersComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerTicketFiltersComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.fragmentModule = builder.fragmentModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The body is empty, so calling it leaves the fragment's fields unchanged.
   */
  @Override
  public void inject(FiltersFragment fragment) {
  }

  @Override
  public FiltersContract.Presenter getPresenter() {
    // Exposes the concrete presenter through the contract interface, built new on each call.
    return getFiltersPresenter();
  }

  /**
   * Gathers seven AppComponent dependencies, null-checking each, and passes them in the order the
   * FiltersViewModelFactory constructor declares; getFiltersInteractor calls this once for every
   * interactor it builds.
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

  /**
   * Builds its FiltersStatistics through getFiltersStatistics instead of fetching it from
   * AppComponent, so each statistics interactor gets its own statistics object, while both
   * repositories and both persistent-data objects come from the parent.
   */
  public final FiltersStatisticsInteractor getFiltersStatisticsInteractor() {
    ResultsStatsPersistentData resultsStatsPersistentData = Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method");
    FiltersStatistics filtersStatistics = getFiltersStatistics();
    FiltersRepository filtersRepository = Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    SearchParamsRepository searchParamsRepository = Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method");
    FiltersStatsPersistentData filtersStatsPersistentData = Preconditions.checkNotNull(appComponent.filtersStatsPersistentData(), "Cannot return null from a non-@Nullable component method");
    return new FiltersStatisticsInteractor(resultsStatsPersistentData, filtersStatistics, filtersRepository, searchParamsRepository, filtersStatsPersistentData);
  }

  /**
   * Pairs the tracker with the referring-screen repository, and getFiltersStatisticsInteractor
   * calls it for every new statistics interactor.
   */
  public final FiltersStatistics getFiltersStatistics() {
    AmplitudeTracker amplitudeTracker = Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
    ReferringScreenRepositoryInterface referringScreenRepository = Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method");
    return new FiltersStatistics(amplitudeTracker, referringScreenRepository);
  }

  /**
   * Assembles the interactor from three repositories, the build info and two helpers built
   * locally. During one call filtersRepository is requested from AppComponent three times (here,
   * in the view model factory and in the statistics interactor), searchParamsRepository also three
   * times and searchDataRepository twice. Whether those requests return the same instance depends
   * on the parent's scoping.
   */
  public final FiltersInteractor getFiltersInteractor() {
    FiltersRepository filtersRepository = Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    SearchDataRepository searchDataRepository = Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method");
    SearchParamsRepository searchParamsRepository = Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method");
    FiltersViewModelFactory filtersViewModelFactory = getFiltersViewModelFactory();
    FiltersStatisticsInteractor filtersStatisticsInteractor = getFiltersStatisticsInteractor();
    AppBuildInfo appBuildInfo = Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method");
    return new FiltersInteractor(filtersRepository, searchDataRepository, searchParamsRepository, filtersViewModelFactory, filtersStatisticsInteractor, appBuildInfo);
  }

  public final FiltersRouter getFiltersRouter() {
    AppRouter appRouter = Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    // The activity provider comes from the FragmentModule given to Builder, which is why build
    // requires fragmentModule.
    BaseActivityProvider mainActivityProvider = FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule);
    return new FiltersRouter(appRouter, mainActivityProvider);
  }

  public final FiltersPresenter getFiltersPresenter() {
    // Each call yields a new presenter with a new interactor and router beneath it, so two
    // getPresenter calls give independent presenters apart from objects supplied by AppComponent.
    return new FiltersPresenter(getFiltersInteractor(), getFiltersRouter());
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Rejects null immediately, so the requirement check in build fails only when this setter
      // was never called.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TicketFiltersComponent build() {
      // Each check throws IllegalStateException naming the missing class when its setter was
      // skipped.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTicketFiltersComponent(this);
    }
  }
}
