/*
 * Assembles the login screen's object graph with Dagger. A Builder collects a LoginModule, a
 * FragmentModule and an AppComponent, and build() passes them to the private constructor, which
 * runs initialize once to assign every Provider field. initialize only links providers to each
 * other. No dependency is created until getLoginPresenter or inject calls get() on one of them.
 * Values owned by the AppComponent enter through small adapter classes that query the component on
 * every get() and reject null. The RxSocialLogin and the LoginPresenter are memoized with
 * DoubleCheck, so all callers of one component instance share one object of each.
 */
package ru.cyvatix.screen.auth.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.core.socialauth.api.RxSocialLogin;
import com.ixdelia.navigation.AppRouter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.DiscoverNotificationInteractor;
import ru.cyvatix.DiscoverNotificationInteractor_Factory;
import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.api.mobiletracking.MobileTrackingService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.network.NetworkErrorStringComposer;
import ru.cyvatix.network.NetworkErrorStringComposer_Factory;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.auth.AuthRepository;
import ru.cyvatix.repositories.countries.CountriesRepository;
import ru.cyvatix.repositories.countries.CountriesRepository_Factory;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.journeys.JourneysRepository;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.BoomerangPromoRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsRepository_Factory;
import ru.cyvatix.screen.auth.LoginFragment;
import ru.cyvatix.screen.auth.LoginFragment_MembersInjector;
import ru.cyvatix.screen.auth.LoginPresenter;
import ru.cyvatix.screen.auth.LoginRouter;
import ru.cyvatix.screen.auth.LoginRouter_Factory;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.LoginStatsInteractor_Factory;
import ru.cyvatix.screen.auth.SocialNetworksLocator;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.auth.interactor.LoginInteractor_Factory;
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor_Factory;
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.ui.appwidget.BestPricesManager;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository_Factory;

/**
 * Instances come only from Builder.build, because the constructor is private. The provider fields
 * are public, but nothing in this class reassigns them after initialize.
 */
@SuppressWarnings("all")
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Consumed only by DiscoverNotificationInteractor_Factory. Like every provider field, it stays
   * null until initialize runs.
   */
  public Provider<Application> applicationProvider;

  public Provider<BestPricesManager> bestPricesManagerProvider;

  public Provider<PlacesRepository> placesRepositoryProvider;

  public Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider;

  public Provider<AppPreferences> appPreferencesProvider;

  public Provider<SettingsRepository> settingsRepositoryProvider;

  public Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * One adapter is shared by four factories: ProfileInteractor, CommonDocumentsRepository,
   * LoginInteractor and LoginStatsInteractor.
   */
  public Provider<ProfileStorage> profileStorageProvider;

  public Provider<LocaleRepository> localeRepositoryProvider;

  /**
   * A factory over six providers, one of which (widgetSettingsRepositoryProvider) is itself a
   * factory over two AppComponent adapters. It is passed to LoginInteractor_Factory as its tenth
   * argument.
   */
  public Provider<ProfileInteractor> profileInteractorProvider;

  public Provider<CurrenciesRepository> currenciesRepositoryProvider;

  public Provider<SearchDataRepository> searchDataRepositoryProvider;

  public Provider<CommonSubscriptionsInteractor> commonSubscriptionsInteractorProvider;

  public Provider<AuthRepository> authRepositoryProvider;

  public Provider<MobileTrackingService> mobileTrackingServiceProvider;

  public Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  public Provider<DiscoverService> discoverServiceProvider;

  /**
   * A single DeviceDataProviderProvider adapter feeds four consumers: the discover notification
   * interactor, the login interactor, the social network interactor and the network error
   * composer.
   */
  public Provider<DeviceDataProvider> deviceDataProvider;

  public Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider;

  public Provider<DiscoverNotificationInteractor> discoverNotificationInteractorProvider;

  public Provider<HistoryRepository> searchHistoryRepositoryProvider;

  public Provider<JourneysRepository> journeysRepositoryProvider;

  public Provider<SocialNetworksLocator> socialNetworksLocatorProvider;

  public Provider<CountriesRepository> countriesRepositoryProvider;

  public Provider<AssetManager> assetsProvider;

  public Provider<DocumentsRepository> documentsRepositoryProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<CommonDocumentsRepository> commonDocumentsRepositoryProvider;

  public Provider<BoomerangPromoRepository> boomerangPromoRepositoryProvider;

  public Provider<AsAppStatistics> asAppStatisticsProvider;

  public Provider<LoginStatsInteractor> loginStatsInteractorProvider;

  public Provider<NetworkErrorStringComposer> networkErrorStringComposerProvider;

  public Provider<AppRouter> appRouterProvider;

  /**
   * The only value FragmentModule contributes. LoginRouter_Factory is its sole consumer.
   */
  public Provider<BaseActivityProvider> provideMainActivityProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() calls the LoginModule factory and later calls
   * return that same object. LoginRouter and the injected LoginFragment therefore share one
   * RxSocialLogin per component.
   */
  public Provider<RxSocialLogin> provideRxSocialLoginProvider;

  public Provider<LoginRouter> loginRouterProvider;

  public Provider<LoginInteractor> loginInteractorProvider;

  public Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public Provider<SocialNetworkInteractor> provideSocialNetworkInteractorProvider;

  /**
   * Memoized like the RxSocialLogin. Within this class, the router and login interactor providers
   * are reached only through this presenter's first construction, so each is requested once per
   * component.
   */
  public Provider<LoginPresenter> provideLoginPresenterProvider;

  /**
   * Does no work beyond initialize, so a component is fully wired as soon as Builder.build returns
   * it.
   */
  private DaggerLoginComponent(LoginModule loginModuleParam, FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {

    initialize(loginModuleParam, fragmentModuleParam, appComponentParam);

  }

  /**
   * Each call returns a new Builder, so modules set on one builder never reach another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the provider fields in dependency order. Each factory's create receives provider
   * objects, not values, so every provider it takes must already be assigned above it; otherwise
   * the factory would capture null. For example, loginRouterProvider, the fourth assignment, needs
   * provideMainActivityProvider, appRouterProvider and provideRxSocialLoginProvider set first. No
   * get() runs here, so the AppComponent is not queried until later.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final LoginModule loginModuleParam, FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {

    // fragmentModuleParam is used only here. loginModuleParam is used three times: for the
    // RxSocialLogin, the social network interactor and the presenter.
    this.provideMainActivityProvider = FragmentModule_ProvideMainActivityProviderFactory.create(fragmentModuleParam);
    this.appRouterProvider = new AppRouterProvider(appComponentParam);
    this.provideRxSocialLoginProvider = DoubleCheck.provider(LoginModule_ProvideRxSocialLoginFactory.create(loginModuleParam));
    this.loginRouterProvider = LoginRouter_Factory.create(provideMainActivityProvider, appRouterProvider, provideRxSocialLoginProvider);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
    this.profileStorageProvider = new ProfileStorageProvider(appComponentParam);
    this.mobileTrackingServiceProvider = new MobileTrackingServiceProvider(appComponentParam);
    this.userIdentificationPrefsProvider = new UserIdentificationPrefsProvider(appComponentParam);
    this.commonSubscriptionsInteractorProvider = new CommonSubscriptionsInteractorProvider(appComponentParam);
    this.discoverServiceProvider = new DiscoverServiceProvider(appComponentParam);
    this.deviceDataProvider = new DeviceDataProviderProvider(appComponentParam);
    this.firebaseInstanceIdProvider = new FirebaseInstanceIdProvider(appComponentParam);
    this.currenciesRepositoryProvider = new CurrenciesRepositoryProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // All five inputs are AppComponent adapters assigned on the lines just above, which is why
    // those lines come before this factory.
    this.discoverNotificationInteractorProvider = DiscoverNotificationInteractor_Factory.create(discoverServiceProvider, deviceDataProvider, firebaseInstanceIdProvider, currenciesRepositoryProvider, applicationProvider);
    this.searchDataRepositoryProvider = new SearchDataRepositoryProvider(appComponentParam);
    this.searchHistoryRepositoryProvider = new SearchHistoryRepositoryProvider(appComponentParam);
    this.appPreferencesProvider = new AppPreferencesProvider(appComponentParam);
    this.settingsRepositoryProvider = new SettingsRepositoryProvider(appComponentParam);
    this.profileRepositoryProvider = new ProfileRepositoryProvider(appComponentParam);
    this.localeRepositoryProvider = new LocaleRepositoryProvider(appComponentParam);
    this.bestPricesManagerProvider = new BestPricesManagerProvider(appComponentParam);
    this.placesRepositoryProvider = new PlacesRepositoryProvider(appComponentParam);
    // Must precede profileInteractorProvider, which takes it as its sixth argument.
    this.widgetSettingsRepositoryProvider = WidgetSettingsRepository_Factory.create(bestPricesManagerProvider, placesRepositoryProvider);
    this.profileInteractorProvider = ProfileInteractor_Factory.create(appPreferencesProvider, settingsRepositoryProvider, profileRepositoryProvider, profileStorageProvider, localeRepositoryProvider, widgetSettingsRepositoryProvider);
    this.journeysRepositoryProvider = new JourneysRepositoryProvider(appComponentParam);
    this.socialNetworksLocatorProvider = new SocialNetworksLocatorProvider(appComponentParam);
    this.documentsRepositoryProvider = new DocumentsRepositoryProvider(appComponentParam);
    this.assetsProvider = new AssetsProvider(appComponentParam);
    // Built only from the AssetManager adapter. It then becomes the fourth argument of
    // CommonDocumentsRepository_Factory.
    this.countriesRepositoryProvider = CountriesRepository_Factory.create(assetsProvider);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponentParam);
    this.commonDocumentsRepositoryProvider = CommonDocumentsRepository_Factory.create(documentsRepositoryProvider, profileStorageProvider, profileRepositoryProvider, countriesRepositoryProvider, sharedPreferencesProvider);
    this.boomerangPromoRepositoryProvider = new BoomerangPromoRepositoryProvider(appComponentParam);
    // LoginInteractor takes fourteen providers. Three of them (discover notification, profile
    // interactor, common documents) are factories built in this method rather than adapters, so
    // their whole sub-graphs have to be wired before this line.
    this.loginInteractorProvider = LoginInteractor_Factory.create(authRepositoryProvider, profileStorageProvider, mobileTrackingServiceProvider, userIdentificationPrefsProvider, commonSubscriptionsInteractorProvider, discoverNotificationInteractorProvider, searchDataRepositoryProvider, deviceDataProvider, searchHistoryRepositoryProvider, profileInteractorProvider, journeysRepositoryProvider, socialNetworksLocatorProvider, commonDocumentsRepositoryProvider, boomerangPromoRepositoryProvider);
    this.featureFlagsRepositoryProvider = new FeatureFlagsRepositoryProvider(appComponentParam);
    // The social network interactor comes from a LoginModule method and is not memoized. It draws
    // on device data, locale and feature flags.
    this.provideSocialNetworkInteractorProvider = LoginModule_ProvideSocialNetworkInteractorFactory.create(loginModuleParam, deviceDataProvider, localeRepositoryProvider, featureFlagsRepositoryProvider);
    this.asAppStatisticsProvider = new AsAppStatisticsProvider(appComponentParam);
    // Combines the statistics adapter with the same profile storage adapter used by the login
    // interactor.
    this.loginStatsInteractorProvider = LoginStatsInteractor_Factory.create(asAppStatisticsProvider, profileStorageProvider);
    this.networkErrorStringComposerProvider = NetworkErrorStringComposer_Factory.create(deviceDataProvider);
    // The presenter is the root of the graph and is assigned last, because it takes six other
    // providers besides the module. socialNetworksLocatorProvider reaches it both directly and
    // through LoginInteractor.
    this.provideLoginPresenterProvider = DoubleCheck.provider(LoginModule_ProvideLoginPresenterFactory.create(loginModuleParam, loginRouterProvider, loginInteractorProvider, provideSocialNetworkInteractorProvider, loginStatsInteractorProvider, socialNetworksLocatorProvider, networkErrorStringComposerProvider));
  }

  /**
   * The first call builds the presenter and, through the chain of get() calls, every unmemoized
   * dependency beneath it; later calls return the cached presenter. A null returned by the
   * AppComponent surfaces here as the adapter's NullPointerException.
   */
  @Override
  public LoginPresenter getLoginPresenter() {
    return provideLoginPresenterProvider.get();
  }

  /**
   * Delegates so that the typed injector below can also return the fragment it filled.
   */
  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  /**
   * Sets only the RxSocialLogin member; the presenter is not placed on the fragment by this
   * method. Injecting two fragments from one component gives both the same RxSocialLogin instance,
   * and the argument itself is returned.
   */
  public final LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectRxSocialLogin(instance, provideRxSocialLoginProvider.get());
    return instance;
  }

  /**
   * The fields are public, but the setters reject null, so a module value is either unset or
   * non-null.
   */
  public static final class Builder {
    public LoginModule loginModule;

    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * LoginModule is the optional input: if this setter is never called, build supplies a default.
     * Passing null throws from checkNotNull at this call rather than at build.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Required: build fails if this was never set. A null argument throws immediately.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Required like the FragmentModule. Every adapter class below reads from this component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks are ordered so that a missing LoginModule is repaired before the required inputs are
     * validated. A missing FragmentModule or AppComponent throws IllegalStateException naming that
     * class's canonical name followed by "must be set". Calling build twice returns two
     * independent components. If the LoginModule was defaulted, both share that default, because
     * the field stays set after the first call.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(loginModule, fragmentModule, appComponent);
    }
  }

  /**
   * Adapter pattern used by every nested class below: it holds the AppComponent, calls one
   * accessor on each get() without caching, and throws NullPointerException if the accessor
   * returns null. This one feeds LoginRouter_Factory.
   */
  private static class AppRouterProvider implements Provider<AppRouter> {
    public final AppComponent appComponent;

    public AppRouterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppRouter get() {
      AppRouter provided = appComponent.appRouter();
      // Failing here, at the point of retrieval, keeps a null from being passed silently into a
      // factory and failing later in an unrelated place.
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds only the discover notification interactor.
   */
  private static class ApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application provided = appComponent.application();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * One of the two inputs to WidgetSettingsRepository_Factory.
   */
  private static class BestPricesManagerProvider implements Provider<BestPricesManager> {
    public final AppComponent appComponent;

    public BestPricesManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BestPricesManager get() {
      BestPricesManager provided = appComponent.bestPricesManager();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * The other input to WidgetSettingsRepository_Factory. It is listed after the best-prices
   * manager to match that factory's argument order.
   */
  private static class PlacesRepositoryProvider implements Provider<PlacesRepository> {
    public final AppComponent appComponent;

    public PlacesRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PlacesRepository get() {
      PlacesRepository provided = appComponent.placesRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Used only by ProfileInteractor_Factory, as its first argument.
   */
  private static class AppPreferencesProvider implements Provider<AppPreferences> {
    public final AppComponent appComponent;

    public AppPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      AppPreferences provided = appComponent.appPreferences();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Used only by ProfileInteractor_Factory.
   */
  private static class SettingsRepositoryProvider implements Provider<SettingsRepository> {
    public final AppComponent appComponent;

    public SettingsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsRepository get() {
      SettingsRepository provided = appComponent.settingsRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Shared by ProfileInteractor_Factory and CommonDocumentsRepository_Factory. Since the adapter
   * does not cache, each consumer receives whatever the AppComponent returns at that moment.
   */
  private static class ProfileRepositoryProvider implements Provider<ProfileRepository> {
    public final AppComponent appComponent;

    public ProfileRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileRepository get() {
      ProfileRepository provided = appComponent.profileRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Has the most consumers of any adapter here, four factories in all.
   */
  private static class ProfileStorageProvider implements Provider<ProfileStorage> {
    public final AppComponent appComponent;

    public ProfileStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileStorage get() {
      ProfileStorage provided = appComponent.profileStorage();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Shared by the profile interactor and the social network interactor.
   */
  private static class LocaleRepositoryProvider implements Provider<LocaleRepository> {
    public final AppComponent appComponent;

    public LocaleRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocaleRepository get() {
      LocaleRepository provided = appComponent.localeRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds only the discover notification interactor.
   */
  private static class CurrenciesRepositoryProvider implements Provider<CurrenciesRepository> {
    public final AppComponent appComponent;

    public CurrenciesRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CurrenciesRepository get() {
      CurrenciesRepository provided = appComponent.currenciesRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds only the login interactor.
   */
  private static class SearchDataRepositoryProvider implements Provider<SearchDataRepository> {
    public final AppComponent appComponent;

    public SearchDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchDataRepository get() {
      SearchDataRepository provided = appComponent.searchDataRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds only the login interactor.
   */
  private static class CommonSubscriptionsInteractorProvider implements Provider<CommonSubscriptionsInteractor> {
    public final AppComponent appComponent;

    public CommonSubscriptionsInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommonSubscriptionsInteractor get() {
      CommonSubscriptionsInteractor provided = appComponent.commonSubscriptionsInteractor();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies the login interactor's first argument.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    public final AppComponent appComponent;

    public AuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthRepository get() {
      AuthRepository provided = appComponent.authRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds only the login interactor.
   */
  private static class MobileTrackingServiceProvider implements Provider<MobileTrackingService> {
    public final AppComponent appComponent;

    public MobileTrackingServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MobileTrackingService get() {
      MobileTrackingService provided = appComponent.mobileTrackingService();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds only the login interactor.
   */
  private static class UserIdentificationPrefsProvider implements Provider<UserIdentificationPrefs> {
    public final AppComponent appComponent;

    public UserIdentificationPrefsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserIdentificationPrefs get() {
      UserIdentificationPrefs provided = appComponent.userIdentificationPrefs();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds only the discover notification interactor.
   */
  private static class DiscoverServiceProvider implements Provider<DiscoverService> {
    public final AppComponent appComponent;

    public DiscoverServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DiscoverService get() {
      DiscoverService provided = appComponent.discoverService();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * The doubled name comes from adapting a type that is itself named DeviceDataProvider. The field
   * holding it is deviceDataProvider.
   */
  private static class DeviceDataProviderProvider implements Provider<DeviceDataProvider> {
    public final AppComponent appComponent;

    public DeviceDataProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceDataProvider get() {
      DeviceDataProvider provided = appComponent.deviceDataProvider();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Wraps the AppComponent's firebaseInstanceId accessor. Its value goes only to the discover
   * notification interactor.
   */
  private static class FirebaseInstanceIdProvider implements Provider<FirebaseInstanceIdInterface> {
    public final AppComponent appComponent;

    public FirebaseInstanceIdProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FirebaseInstanceIdInterface get() {
      FirebaseInstanceIdInterface provided = appComponent.firebaseInstanceId();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * The class and accessor are named for search history, but the type provided is
   * HistoryRepository. It feeds the login interactor.
   */
  private static class SearchHistoryRepositoryProvider implements Provider<HistoryRepository> {
    public final AppComponent appComponent;

    public SearchHistoryRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HistoryRepository get() {
      HistoryRepository provided = appComponent.searchHistoryRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds only the login interactor.
   */
  private static class JourneysRepositoryProvider implements Provider<JourneysRepository> {
    public final AppComponent appComponent;

    public JourneysRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JourneysRepository get() {
      JourneysRepository provided = appComponent.journeysRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Reaches both the login interactor and the presenter factory directly.
   */
  private static class SocialNetworksLocatorProvider implements Provider<SocialNetworksLocator> {
    public final AppComponent appComponent;

    public SocialNetworksLocatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocialNetworksLocator get() {
      SocialNetworksLocator provided = appComponent.socialNetworksLocator();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds only the common documents repository.
   */
  private static class DocumentsRepositoryProvider implements Provider<DocumentsRepository> {
    public final AppComponent appComponent;

    public DocumentsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DocumentsRepository get() {
      DocumentsRepository provided = appComponent.documentsRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * The only input of the countries repository factory.
   */
  private static class AssetsProvider implements Provider<AssetManager> {
    public final AppComponent appComponent;

    public AssetsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AssetManager get() {
      AssetManager provided = appComponent.assets();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds only the common documents repository, as its last argument.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    public final AppComponent appComponent;

    public SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      SharedPreferences provided = appComponent.sharedPreferences();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies the login interactor's last argument.
   */
  private static class BoomerangPromoRepositoryProvider implements Provider<BoomerangPromoRepository> {
    public final AppComponent appComponent;

    public BoomerangPromoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BoomerangPromoRepository get() {
      BoomerangPromoRepository provided = appComponent.boomerangPromoRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds only the login stats interactor.
   */
  private static class AsAppStatisticsProvider implements Provider<AsAppStatistics> {
    public final AppComponent appComponent;

    public AsAppStatisticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AsAppStatistics get() {
      AsAppStatistics provided = appComponent.asAppStatistics();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Used only by the LoginModule factory for the social network interactor.
   */
  private static class FeatureFlagsRepositoryProvider implements Provider<FeatureFlagsRepository> {
    public final AppComponent appComponent;

    public FeatureFlagsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlagsRepository get() {
      FeatureFlagsRepository provided = appComponent.featureFlagsRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
