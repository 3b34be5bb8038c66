/*
 * Builds a DirectionViewInteractor for Dagger by resolving fifteen dependencies from their
 * providers and passing them, together with the stored DirectionModule, to that module's
 * provideDirectionViewInteractor method. The constructor and the static create method only store
 * the module and the providers, so nothing is resolved until get() is called. get() pulls one
 * value from each provider and hands them to the static provideDirectionViewInteractor, which can
 * also be called directly with ready instances. The factory keeps no result, so each get() repeats
 * the whole chain unless the caller wraps it in a caching provider.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.blog.BlogService;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.db.subscriptions_v5.dao.FlexibleSubscriptionsDao;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.journeydirectionvariants.JourneyDirectionVariantsRepository;
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionsRepository;
import ru.cyvatix.repositories.journeys.JourneysRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchCache;
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor;
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers.AnywhereOffersRepository;
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;

/**
 * Implements Dagger's Factory, which is itself a Provider, so a component can use this object
 * wherever a Provider<DirectionViewInteractor> is expected.
 */
public final class DirectionComponent_DirectionModule_ProvideDirectionViewInteractorFactory implements Factory<DirectionViewInteractor> {
  /**
   * The module instance that does the real construction; the same instance is used on every get(),
   * so any state it holds is shared by all interactors built through this factory.
   */
  public final DirectionComponent.DirectionModule module;

  /**
   * Each of the fifteen provider fields feeds one parameter of the module method, in the same
   * order as the static provideDirectionViewInteractor signature; they hold providers rather than
   * values, so each dependency is looked up again on every get().
   */
  public final Provider<AnywhereOffersRepository> anywhereOffersRepositoryProvider;

  public final Provider<AnywhereSearchCache> anywhereSearchCacheProvider;

  public final Provider<AnywhereSearchInteractor> anywhereSearchInteractorProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<BlogService> blogServiceProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<JourneyDirectionsRepository> journeyDirectionsRepositoryProvider;

  public final Provider<JourneyDirectionVariantsRepository> journeyDirectionVariantsRepositoryProvider;

  public final Provider<JourneysRepository> journeysRepositoryProvider;

  public final Provider<PlacesRepository> placesRepositoryProvider;

  public final Provider<SearchManager> searchManagerProvider;

  public final Provider<SubscriptionsService> subscriptionsServiceProvider;

  public final Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider;

  public final Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider;

  public final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * Stores the module and the providers as given, without calling them or checking them for null;
   * a null provider would only surface as a NullPointerException once get() dereferences it.
   */
  public DirectionComponent_DirectionModule_ProvideDirectionViewInteractorFactory(DirectionComponent.DirectionModule module,
      Provider<AnywhereOffersRepository> anywhereOffersRepositoryProvider,
      Provider<AnywhereSearchCache> anywhereSearchCacheProvider,
      Provider<AnywhereSearchInteractor> anywhereSearchInteractorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BlogService> blogServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<JourneyDirectionsRepository> journeyDirectionsRepositoryProvider,
      Provider<JourneyDirectionVariantsRepository> journeyDirectionVariantsRepositoryProvider,
      Provider<JourneysRepository> journeysRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.module = module;
    this.anywhereOffersRepositoryProvider = anywhereOffersRepositoryProvider;
    this.anywhereSearchCacheProvider = anywhereSearchCacheProvider;
    this.anywhereSearchInteractorProvider = anywhereSearchInteractorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.blogServiceProvider = blogServiceProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.journeyDirectionsRepositoryProvider = journeyDirectionsRepositoryProvider;
    this.journeyDirectionVariantsRepositoryProvider = journeyDirectionVariantsRepositoryProvider;
    this.journeysRepositoryProvider = journeysRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
    this.flexibleSubscriptionsDaoProvider = flexibleSubscriptionsDaoProvider;
    this.directionSubscriptionsRepositoryProvider = directionSubscriptionsRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in the order written
   * here, and if one throws, the remaining providers and the module method are not called. Whether
   * two calls return the same interactor depends on the module method and on any wrapper around
   * this factory, since nothing is cached here.
   */
  @Override public DirectionViewInteractor get() {
    return provideDirectionViewInteractor(module, anywhereOffersRepositoryProvider.get(), anywhereSearchCacheProvider.get(), anywhereSearchInteractorProvider.get(), appPreferencesProvider.get(), blogServiceProvider.get(), deviceDataProvider.get(), journeyDirectionsRepositoryProvider.get(), journeyDirectionVariantsRepositoryProvider.get(), journeysRepositoryProvider.get(), placesRepositoryProvider.get(), searchManagerProvider.get(), subscriptionsServiceProvider.get(), flexibleSubscriptionsDaoProvider.get(), directionSubscriptionsRepositoryProvider.get(), featureFlagsRepositoryProvider.get());
  }

  /**
   * Static entry point for a component; it takes the same arguments in the same order as the
   * constructor and only forwards them.
   */
  public static DirectionComponent_DirectionModule_ProvideDirectionViewInteractorFactory create(DirectionComponent.DirectionModule module,
      Provider<AnywhereOffersRepository> anywhereOffersRepositoryProvider,
      Provider<AnywhereSearchCache> anywhereSearchCacheProvider,
      Provider<AnywhereSearchInteractor> anywhereSearchInteractorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BlogService> blogServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<JourneyDirectionsRepository> journeyDirectionsRepositoryProvider,
      Provider<JourneyDirectionVariantsRepository> journeyDirectionVariantsRepositoryProvider,
      Provider<JourneysRepository> journeysRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new DirectionComponent_DirectionModule_ProvideDirectionViewInteractorFactory(module, anywhereOffersRepositoryProvider, anywhereSearchCacheProvider, anywhereSearchInteractorProvider, appPreferencesProvider, blogServiceProvider, deviceDataProvider, journeyDirectionsRepositoryProvider, journeyDirectionVariantsRepositoryProvider, journeysRepositoryProvider, placesRepositoryProvider, searchManagerProvider, subscriptionsServiceProvider, flexibleSubscriptionsDaoProvider, directionSubscriptionsRepositoryProvider, featureFlagsRepositoryProvider);
  }

  /**
   * Lets a caller that already holds all fifteen dependencies build the interactor without going
   * through providers; the arguments are passed to the module method unchanged and in the same
   * order.
   */
  public static DirectionViewInteractor provideDirectionViewInteractor(DirectionComponent.DirectionModule instance, AnywhereOffersRepository anywhereOffersRepository, AnywhereSearchCache anywhereSearchCache, AnywhereSearchInteractor anywhereSearchInteractor, AppPreferences preferences, BlogService blogService, DeviceDataProvider deviceDataProvider, JourneyDirectionsRepository journeyDirectionRepository, JourneyDirectionVariantsRepository journeyDirectionVariantsRepository, JourneysRepository journeysRepository, PlacesRepository placesRepository, SearchManager searchManager, SubscriptionsService subscriptionsService, FlexibleSubscriptionsDao flexibleSubscriptionsDao, DirectionSubscriptionsRepository directionSubscriptionsRepository, FeatureFlagsRepository featureFlagsRepository) {
    // checkNotNull throws a NullPointerException carrying the quoted message when the module
    // returns null, so a null result fails here, at the point of provision, rather than later
    // inside the class that receives it.
    return Preconditions.checkNotNull(
        instance.provideDirectionViewInteractor(anywhereOffersRepository, anywhereSearchCache, anywhereSearchInteractor, preferences, blogService, deviceDataProvider, journeyDirectionRepository, journeyDirectionVariantsRepository, journeysRepository, placesRepository, searchManager, subscriptionsService, flexibleSubscriptionsDao, directionSubscriptionsRepository, featureFlagsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
