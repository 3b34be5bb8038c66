/*
 * Builds a JourneyCreationPresenter from an AppComponent and a FragmentModule supplied through the
 * Builder. The presenter getter builds an interactor and a router. The interactor takes eleven
 * dependencies from AppComponent plus a new JourneyNameComposer, and the router takes an activity
 * provider from FragmentModule and an AppRouter from AppComponent. Nothing is cached, so each
 * getter call makes new objects. Every AppComponent value is checked with
 * Preconditions.checkNotNull, which throws a NullPointerException carrying the given message if a
 * null comes back.
 */
package ru.cyvatix.screen.discovery.journeycreation;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.api.discover.DiscoverMinPricesService;
import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.journeys.ContinentsRepository;
import ru.cyvatix.repositories.journeys.JourneyCategoriesRepository;
import ru.cyvatix.repositories.journeys.JourneysRepository;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;
import ru.cyvatix.source.DeviceDataProvider;

public final class DaggerJourneyCreationComponent implements JourneyCreationComponent {
  /**
   * Only the router path reads this module, to obtain the activity provider.
   */
  public final FragmentModule fragmentModule;

  /**
   * Every dependency other than the activity provider is taken from this component.
   */
  public final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already confirmed both arguments
   * are set.
   */
  private DaggerJourneyCreationComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new composer on every call from four AppComponent dependencies, each checked for null
   * before construction.
   */
  public final JourneyNameComposer getJourneyNameComposer() {
    DeviceDataProvider deviceDataProvider = Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    PlacesRepository placesRepository = Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method");
    ContinentsRepository continentsRepository = Preconditions.checkNotNull(appComponent.continentsRepository(), "Cannot return null from a non-@Nullable component method");
    JourneyCategoriesRepository journeyCategoriesRepository = Preconditions.checkNotNull(appComponent.journeyCategoriesRepository(), "Cannot return null from a non-@Nullable component method");
    return new JourneyNameComposer(deviceDataProvider, placesRepository, continentsRepository, journeyCategoriesRepository);
  }

  /**
   * The arguments below are passed positionally, in the order the JourneyCreationInteractor
   * constructor expects.
   */
  public final JourneyCreationInteractor getJourneyCreationInteractor() {
    AppPreferences appPreferences = Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
    JourneyCategoriesRepository journeyCategoriesRepository = Preconditions.checkNotNull(appComponent.journeyCategoriesRepository(), "Cannot return null from a non-@Nullable component method");
    ContinentsRepository continentsRepository = Preconditions.checkNotNull(appComponent.continentsRepository(), "Cannot return null from a non-@Nullable component method");
    DiscoverMinPricesService discoverMinPricesService = Preconditions.checkNotNull(appComponent.discoverMinPricesService(), "Cannot return null from a non-@Nullable component method");
    DiscoverService discoverService = Preconditions.checkNotNull(appComponent.discoverService(), "Cannot return null from a non-@Nullable component method");
    ExploreStatistics exploreStatistics = Preconditions.checkNotNull(appComponent.exploreStatistics(), "Cannot return null from a non-@Nullable component method");
    PriceMapFiltersRepository priceMapFiltersRepository = Preconditions.checkNotNull(appComponent.priceMapFiltersRepository(), "Cannot return null from a non-@Nullable component method");
    // Builds a second composer, separate from any other, so the placesRepository,
    // continentsRepository and journeyCategoriesRepository are requested from AppComponent twice
    // per interactor. Whether both requests return the same object is decided by AppComponent.
    JourneyNameComposer journeyNameComposer = getJourneyNameComposer();
    JourneysRepository journeysRepository = Preconditions.checkNotNull(appComponent.journeysRepository(), "Cannot return null from a non-@Nullable component method");
    PlacesRepository placesRepository = Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method");
    ProfileStorage profileStorage = Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method");
    LocaleRepository localeRepository = Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method");
    return new JourneyCreationInteractor(appPreferences, journeyCategoriesRepository, continentsRepository, discoverMinPricesService, discoverService, exploreStatistics, priceMapFiltersRepository, journeyNameComposer, journeysRepository, placesRepository, profileStorage, localeRepository);
  }

  public final JourneyCreationRouter getJourneyCreationRouter() {
    // The activity provider comes from a static factory method on the module and is not
    // null-checked here, unlike the AppRouter below.
    BaseActivityProvider activityProvider = FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule);
    AppRouter appRouter = Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    return new JourneyCreationRouter(activityProvider, appRouter);
  }

  @Override
  public JourneyCreationPresenter getJourneyCreationPresenter() {
    return new JourneyCreationPresenter(getJourneyCreationInteractor(), getJourneyCreationRouter());
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, and a later call replaces the stored
     * module.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if either setter was never called. Calling build again gives another component that
     * shares the same module and AppComponent.
     */
    public JourneyCreationComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerJourneyCreationComponent(fragmentModule, appComponent);
    }
  }
}
