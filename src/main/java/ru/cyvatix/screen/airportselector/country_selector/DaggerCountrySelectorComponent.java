/*
 * Wires the country selector's presenter from an AppComponent and a FragmentModule. Each getter
 * builds its object by calling the other getters and AppComponent's provision methods. As a
 * result, getCountrySelectorPresenter assembles a whole new graph on every call, covering the
 * interactor, router, airport interactor and their repositories, with nothing cached between
 * calls. Each dependency taken from AppComponent goes through Preconditions.checkNotNull, which
 * throws a NullPointerException with the given message if that method returns null. The Builder
 * must receive both inputs before build creates the component.
 */
package ru.cyvatix.screen.airportselector.country_selector;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.api.min_prices.CountrySelectorRepository;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.autocomplete.AutocompleteSearchRepository;
import ru.cyvatix.repositories.history.HistorySearchRepository;
import ru.cyvatix.screen.airportselector.autocomplete_airport.interactor.SelectAirportInteractor;
import ru.cyvatix.screen.airportselector.repository.AutocompleteItemsRepository;

/**
 * Both fields are set once in the private constructor, which can only be reached through
 * Builder.build.
 */
public final class DaggerCountrySelectorComponent implements CountrySelectorComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerCountrySelectorComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final CountrySelectorRepository getCountrySelectorRepository() {
    // A new repository is created on each call, wrapping the min-prices service.
    return new CountrySelectorRepository(Preconditions.checkNotNull(appComponent.minPricesService(), "Cannot return null from a non-@Nullable component method"));
  }

  public final CountrySelectorAdapterComposer getCountrySelectorAdapterComposer() {
    return new CountrySelectorAdapterComposer(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public final CountrySelectorInteractor getCountrySelectorInteractor() {
    // Gets its own new repository and composer. placesRepository is requested from AppComponent
    // separately here and inside the composer, so whether the two share one instance depends on
    // AppComponent.
    return new CountrySelectorInteractor(getCountrySelectorRepository(), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), getCountrySelectorAdapterComposer(), Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  public final CountrySelectorRouter getCountrySelectorRouter() {
    AppRouter router = Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    // The router combines the main activity provider taken from fragmentModule with the app-wide
    // AppRouter.
    return new CountrySelectorRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), router);
  }

  public final AutocompleteSearchRepository getAutocompleteSearchRepository() {
    return new AutocompleteSearchRepository(Preconditions.checkNotNull(appComponent.placesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUnitSystemFormatter(), "Cannot return null from a non-@Nullable component method"));
  }

  public final HistorySearchRepository getHistorySearchRepository() {
    return new HistorySearchRepository(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  public final AutocompleteItemsRepository getAutocompleteItemsRepository() {
    return new AutocompleteItemsRepository(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SelectAirportInteractor getSelectAirportInteractor() {
    // Builds new autocomplete, history and autocomplete-items repositories, and takes device data,
    // location search and search params from AppComponent.
    return new SelectAirportInteractor(getAutocompleteSearchRepository(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getHistorySearchRepository(), getAutocompleteItemsRepository(), Preconditions.checkNotNull(appComponent.locationSearchRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public CountrySelectorPresenter getCountrySelectorPresenter() {
    // Each call through the CountrySelectorComponent interface returns a distinct presenter with
    // its own freshly built dependencies.
    return new CountrySelectorPresenter(getCountrySelectorInteractor(), getCountrySelectorRouter(), getSelectAirportInteractor(), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null argument is rejected right away with a NullPointerException, so a field that has
      // been set is never null.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CountrySelectorComponent build() {
      // If either setter was not called, checkBuilderRequirement throws an IllegalStateException
      // naming the missing class, so a component is never created with an input missing.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCountrySelectorComponent(fragmentModule, appComponent);
    }
  }
}
