/*
 * Assembles the dependency graph behind the direction screen's presenter, taking most
 * collaborators from an AppComponent and building a few locally. The Builder collects a
 * DirectionModule and an AppComponent, checks that both are set, and passes them to the private
 * constructor, which calls initialize to fill every provider field. Each nested provider class
 * forwards get() to one AppComponent accessor and rejects a null result. Three locally built
 * providers are wrapped in DoubleCheck, so one component instance hands out one variants
 * repository, one view interactor and one presenter. getPresenter reads from the last of these.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.navigation.AppRouter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.blog.BlogService;
import ru.cyvatix.api.discover.DiscoverMinPricesService;
import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.db.subscriptions_v5.dao.FlexibleSubscriptionsDao;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.journeydirectionvariants.JourneyDirectionVariantsRepository;
import ru.cyvatix.repositories.journeydirectionvariants.JourneyDirectionVariantsRepository_Factory;
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionsRepository;
import ru.cyvatix.repositories.journeys.JourneysRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchCache;
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor;
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers.AnywhereOffersRepository;
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers.AnywhereOffersRepository_Factory;
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;

/**
 * Implements DirectionComponent by holding one Provider per dependency. initialize assigns every
 * field, and getPresenter reads the final one.
 */
public final class DaggerDirectionComponent implements DirectionComponent {
  /**
   * Not wrapped in DoubleCheck, so every get() on this provider asks the factory for a fresh
   * AnywhereOffersRepository instead of reusing one.
   */
  public Provider<AnywhereOffersRepository> anywhereOffersRepositoryProvider;

  public Provider<AnywhereSearchCache> getAnywhereSearchCacheProvider;

  public Provider<AppPreferences> appPreferencesProvider;

  public Provider<BlogService> blogServiceProvider;

  public Provider<DeviceDataProvider> deviceDataProvider;

  public Provider<JourneyDirectionsRepository> journeyDirectionsRepositoryProvider;

  /**
   * Holds a DoubleCheck wrapper, so within one component every consumer receives the same
   * JourneyDirectionVariantsRepository.
   */
  public Provider<JourneyDirectionVariantsRepository> journeyDirectionVariantsRepositoryProvider;

  public Provider<JourneysRepository> journeysRepositoryProvider;

  public Provider<PlacesRepository> placesRepositoryProvider;

  /**
   * Memoized view interactor. The presenter provider pulls from it, so the presenter and any other
   * consumer in this component share one interactor.
   */
  public Provider<DirectionViewInteractor> provideDirectionViewInteractorProvider;

  public Provider<DiscoverService> discoverServiceProvider;

  public Provider<DiscoverMinPricesService> discoverMinPricesServiceProvider;

  public Provider<SearchManager> searchManagerProvider;

  public Provider<SubscriptionsService> subscriptionsServiceProvider;

  public Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider;

  public Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider;

  public Provider<AnywhereSearchInteractor> getAnywhereSearchInteractorProvider;

  public Provider<MinPricesService> minPricesServiceProvider;

  public Provider<ExploreStatistics> exploreStatisticsProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * End of the graph: the only provider read by getPresenter, and memoized so repeated calls
   * return one presenter.
   */
  public Provider<DirectionPresenter> providePresenterProvider;

  /**
   * Private, so instances come only through builder().build(). initialize runs here, so every
   * provider field is assigned before build() returns.
   */
  private DaggerDirectionComponent(DirectionModule directionModuleParam,
      AppComponent appComponentParam) {
    initialize(directionModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider handed to a factory or DoubleCheck must already be
   * set, or the factory captures a null field. For example, the offers repository needs the
   * interactor and min-prices providers assigned first, and the presenter needs the view
   * interactor assigned first. Nothing is instantiated here; objects are created only when get()
   * is called later.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final DirectionModule directionModuleParam,
      final AppComponent appComponentParam) {
    // Each delegating provider only stores appComponentParam; the AppComponent accessor is not
    // called until get().
    this.deviceDataProvider = new DeviceDataProviderProvider(appComponentParam);
    this.exploreStatisticsProvider = new ExploreStatisticsProvider(appComponentParam);
    this.getAnywhereSearchInteractorProvider =
        new AnywhereSearchInteractorProvider(appComponentParam);
    this.minPricesServiceProvider = new MinPricesServiceProvider(appComponentParam);
    // The offers repository is built from the search interactor and the min-prices service. No
    // memoization is applied, so each request yields a new repository.
    this.anywhereOffersRepositoryProvider =
        AnywhereOffersRepository_Factory.create(
            getAnywhereSearchInteractorProvider, minPricesServiceProvider);
    this.getAnywhereSearchCacheProvider = new AnywhereSearchCacheProvider(appComponentParam);
    this.appPreferencesProvider = new AppPreferencesProvider(appComponentParam);
    this.blogServiceProvider = new BlogServiceProvider(appComponentParam);
    this.journeyDirectionsRepositoryProvider =
        new JourneyDirectionsRepositoryProvider(appComponentParam);
    this.discoverServiceProvider = new DiscoverServiceProvider(appComponentParam);
    this.discoverMinPricesServiceProvider = new DiscoverMinPricesServiceProvider(appComponentParam);
    // DoubleCheck memoizes the first get() result with double-checked locking. The discover
    // services are therefore fetched once for this repository, and later requests return the
    // cached instance.
    this.journeyDirectionVariantsRepositoryProvider =
        DoubleCheck.provider(
            JourneyDirectionVariantsRepository_Factory.create(
                discoverServiceProvider, discoverMinPricesServiceProvider));
    this.journeysRepositoryProvider = new JourneysRepositoryProvider(appComponentParam);
    this.placesRepositoryProvider = new PlacesRepositoryProvider(appComponentParam);
    this.searchManagerProvider = new SearchManagerProvider(appComponentParam);
    this.subscriptionsServiceProvider = new SubscriptionsServiceProvider(appComponentParam);
    this.flexibleSubscriptionsDaoProvider = new FlexibleSubscriptionsDaoProvider(appComponentParam);
    this.directionSubscriptionsRepositoryProvider =
        new DirectionSubscriptionsRepositoryProvider(appComponentParam);
    this.featureFlagsRepositoryProvider = new FeatureFlagsRepositoryProvider(appComponentParam);
    // The module method receives the DirectionModule plus fifteen providers. Wrapping the factory
    // in DoubleCheck means the module's provide method runs at most once per component, on the
    // first get().
    this.provideDirectionViewInteractorProvider =
        DoubleCheck.provider(
            DirectionComponent_DirectionModule_ProvideDirectionViewInteractorFactory.create(
                directionModuleParam,
                anywhereOffersRepositoryProvider,
                getAnywhereSearchCacheProvider,
                getAnywhereSearchInteractorProvider,
                appPreferencesProvider,
                blogServiceProvider,
                deviceDataProvider,
                journeyDirectionsRepositoryProvider,
                journeyDirectionVariantsRepositoryProvider,
                journeysRepositoryProvider,
                placesRepositoryProvider,
                searchManagerProvider,
                subscriptionsServiceProvider,
                flexibleSubscriptionsDaoProvider,
                directionSubscriptionsRepositoryProvider,
                featureFlagsRepositoryProvider));
    // The router is needed only by the presenter factory below, so it is assigned just before that
    // factory.
    this.appRouterProvider = new AppRouterProvider(appComponentParam);
    // The presenter depends on device data, statistics, the memoized view interactor and the
    // router. The first get() therefore also builds the interactor, while later calls return the
    // cached presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            DirectionComponent_DirectionModule_ProvidePresenterFactory.create(
                directionModuleParam,
                deviceDataProvider,
                exploreStatisticsProvider,
                provideDirectionViewInteractorProvider,
                appRouterProvider));
  }

  /**
   * The first call triggers construction of the presenter and the objects it depends on. Later
   * calls on the same component return that same presenter, but a second component built from the
   * Builder has its own.
   */
  @Override
  public DirectionPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Both setters must be called before build(). Each setter stores its argument and returns the
   * builder for chaining.
   */
  public static final class Builder {
    public DirectionModule directionModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects null right away with a NullPointerException, so a missing module shows up at the
     * call site rather than inside build().
     */
    public Builder directionModule(DirectionModule directionModule) {
      this.directionModule = Preconditions.checkNotNull(directionModule);
      return this;
    }

    /**
     * Same null rejection as directionModule. The stored AppComponent becomes the source for every
     * delegating provider.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the class if either setter was
     * never called. Calling build() twice creates two independent components with separate
     * memoized instances.
     */
    public DirectionComponent build() {
      Preconditions.checkBuilderRequirement(directionModule, DirectionModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDirectionComponent(directionModule, appComponent);
    }
  }

  /**
   * Every nested provider class follows this pattern: it stores the AppComponent and, on each
   * get(), calls one accessor without caching. Whether repeated calls share an instance depends on
   * the AppComponent.
   */
  private static class AnywhereSearchCacheProvider implements Provider<AnywhereSearchCache> {
    public final AppComponent appComponent;

    public AnywhereSearchCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnywhereSearchCache get() {
      // checkNotNull throws NullPointerException with this message if the accessor returns null,
      // so a null never reaches a factory.
      return Preconditions.checkNotNull(
          appComponent.getAnywhereSearchCache(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared input: it is passed both to the offers repository factory and to the view interactor
   * factory.
   */
  private static class AnywhereSearchInteractorProvider
      implements Provider<AnywhereSearchInteractor> {
    public final AppComponent appComponent;

    public AnywhereSearchInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnywhereSearchInteractor get() {
      return Preconditions.checkNotNull(
          appComponent.getAnywhereSearchInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the view interactor factory in this component.
   */
  private static class AppPreferencesProvider implements Provider<AppPreferences> {
    public final AppComponent appComponent;

    public AppPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Requested only by the presenter factory in this component.
   */
  private static class AppRouterProvider implements Provider<AppRouter> {
    public final AppComponent appComponent;

    public AppRouterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(
          appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the view interactor factory.
   */
  private static class BlogServiceProvider implements Provider<BlogService> {
    public final AppComponent appComponent;

    public BlogServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BlogService get() {
      return Preconditions.checkNotNull(appComponent.blogService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the view interactor and the presenter factories, so the accessor may be called once
   * for each when the graph is first built.
   */
  private static class DeviceDataProviderProvider implements Provider<DeviceDataProvider> {
    public final AppComponent appComponent;

    public DeviceDataProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceDataProvider get() {
      return Preconditions.checkNotNull(
          appComponent.deviceDataProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the view interactor factory, next to the flexible subscriptions DAO.
   */
  private static class DirectionSubscriptionsRepositoryProvider
      implements Provider<DirectionSubscriptionsRepository> {
    public final AppComponent appComponent;

    public DirectionSubscriptionsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DirectionSubscriptionsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.directionSubscriptionsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the variants repository. Because that repository is memoized, this accessor is
   * reached through it at most once per component.
   */
  private static class DiscoverMinPricesServiceProvider
      implements Provider<DiscoverMinPricesService> {
    public final AppComponent appComponent;

    public DiscoverMinPricesServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DiscoverMinPricesService get() {
      return Preconditions.checkNotNull(
          appComponent.discoverMinPricesService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Paired with the min-prices discover service as the variants repository's inputs, and memoized
   * through it in the same way.
   */
  private static class DiscoverServiceProvider implements Provider<DiscoverService> {
    public final AppComponent appComponent;

    public DiscoverServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DiscoverService get() {
      return Preconditions.checkNotNull(
          appComponent.discoverService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Requested only by the presenter factory.
   */
  private static class ExploreStatisticsProvider implements Provider<ExploreStatistics> {
    public final AppComponent appComponent;

    public ExploreStatisticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExploreStatistics get() {
      return Preconditions.checkNotNull(
          appComponent.exploreStatistics(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Last argument to the view interactor factory; the presenter does not receive it directly.
   */
  private static class FeatureFlagsRepositoryProvider implements Provider<FeatureFlagsRepository> {
    public final AppComponent appComponent;

    public FeatureFlagsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlagsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.featureFlagsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the view interactor factory.
   */
  private static class FlexibleSubscriptionsDaoProvider
      implements Provider<FlexibleSubscriptionsDao> {
    public final AppComponent appComponent;

    public FlexibleSubscriptionsDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FlexibleSubscriptionsDao get() {
      return Preconditions.checkNotNull(
          appComponent.flexibleSubscriptionsDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the view interactor factory.
   */
  private static class JourneyDirectionsRepositoryProvider
      implements Provider<JourneyDirectionsRepository> {
    public final AppComponent appComponent;

    public JourneyDirectionsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JourneyDirectionsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.journeyDirectionsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the view interactor factory.
   */
  private static class JourneysRepositoryProvider implements Provider<JourneysRepository> {
    public final AppComponent appComponent;

    public JourneysRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JourneysRepository get() {
      return Preconditions.checkNotNull(
          appComponent.journeysRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reached only through the unmemoized offers repository factory, so each new offers repository
   * triggers a fresh call to this accessor.
   */
  private static class MinPricesServiceProvider implements Provider<MinPricesService> {
    public final AppComponent appComponent;

    public MinPricesServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MinPricesService get() {
      return Preconditions.checkNotNull(
          appComponent.minPricesService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the view interactor factory.
   */
  private static class PlacesRepositoryProvider implements Provider<PlacesRepository> {
    public final AppComponent appComponent;

    public PlacesRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PlacesRepository get() {
      return Preconditions.checkNotNull(
          appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the view interactor factory.
   */
  private static class SearchManagerProvider implements Provider<SearchManager> {
    public final AppComponent appComponent;

    public SearchManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchManager get() {
      return Preconditions.checkNotNull(
          appComponent.searchManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Last delegating provider in the class, passed only to the view interactor factory.
   */
  private static class SubscriptionsServiceProvider implements Provider<SubscriptionsService> {
    public final AppComponent appComponent;

    public SubscriptionsServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SubscriptionsService get() {
      return Preconditions.checkNotNull(
          appComponent.subscriptionsService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
