/*
 * Builds the objects behind the airport selection screen. The Builder collects a FragmentModule
 * and an AppComponent and checks that both are set, and getSelectAirportPresenter then assembles a
 * presenter from an interactor, a router and values taken from the app component. Nothing is
 * cached: every call creates new repositories, interactor, router and presenter, so two calls give
 * two independent presenters. Each value read from the app component goes through
 * Preconditions.checkNotNull, which throws NullPointerException with the given message if the
 * component returns null.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.dependency;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.distance.UnitSystemFormatter;

import dagger.internal.Preconditions;

import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.autocomplete.AutocompleteSearchRepository;
import ru.cyvatix.repositories.history.HistorySearchRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.airportselector.autocomplete_airport.interactor.SelectAirportInteractor;
import ru.cyvatix.screen.airportselector.autocomplete_airport.presenter.SelectAirportPresenter;
import ru.cyvatix.screen.airportselector.autocomplete_airport.router.SelectAirportRouter;
import ru.cyvatix.screen.airportselector.repository.AutocompleteItemsRepository;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.common.repository.LocationSearchRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class DaggerSelectAirportComponent implements SelectAirportComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * arguments are non-null.
   */
  private DaggerSelectAirportComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new instance on each call, built from the app component's places repository and
   * SharedPreferences.
   */
  public final HistorySearchRepository getHistorySearchRepository() {
    return new HistorySearchRepository(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"),Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  public final AutocompleteItemsRepository getAutocompleteItemsRepository() {
    return new AutocompleteItemsRepository(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines the remote places service with the local places repository, app preferences and unit
   * formatter. All four come from the app component, and each is null-checked separately.
   */
  public final AutocompleteSearchRepository getAutocompleteSearchRepository() {
    return new AutocompleteSearchRepository(Preconditions.checkNotNull(appComponent.placesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUnitSystemFormatter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This is the only method that reads fragmentModule. The factory derives the main activity
   * provider from it, and the app router comes from the app component.
   */
  public final SelectAirportRouter getSelectAirportRouter() {
    return new SelectAirportRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calls the three repository getters above, so each interactor gets its own new search, history
   * and autocomplete-item repositories rather than sharing them.
   */
  public final SelectAirportInteractor getSelectAirportInteractor() {
    return new SelectAirportInteractor(getAutocompleteSearchRepository(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getHistorySearchRepository(), getAutocompleteItemsRepository(), Preconditions.checkNotNull(appComponent.locationSearchRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry point of the component. It builds the interactor first, then the router, and adds the
   * stats repository, build info and explore statistics from the app component.
   */
  @Override
  public SelectAirportPresenter getSelectAirportPresenter() {
    return new SelectAirportPresenter(getSelectAirportInteractor(), getSelectAirportRouter(), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.exploreStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModuleParam) {
      // checkNotNull makes a null argument fail here, in the setter, instead of later in build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if the matching setter was never
     * called, so both the module and the component must be supplied before build.
     */
    public SelectAirportComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSelectAirportComponent(fragmentModule, appComponent);
    }
  }
}
