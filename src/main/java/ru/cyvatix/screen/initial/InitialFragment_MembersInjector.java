/*
 * Fills the @Inject fields of an InitialFragment through Dagger's MembersInjector contract. It
 * holds one Provider per field, and injectMembers asks each provider for a value and assigns it
 * through a static per-field helper. Instances come only from create, which passes the providers
 * to the private constructor unchanged and in the same order. Values are fetched at injection
 * time, so whether two fragments share an object depends on each provider's binding, not on this
 * class. The fields are set one after another in declaration order, and no assignment reads
 * another field.
 */
package ru.cyvatix.screen.initial;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.db.PersistentCacheInvalidator;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository;
import ru.cyvatix.repositories.autofill.AutofillRepository;
import ru.cyvatix.repositories.buy.BuyRegexpsRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.partners.PartnersInfoRepository;
import ru.cyvatix.repositories.plane.PlaneImageCacher;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.repositories.whatsnew.WhatsNewRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.profile.ProfileDataUpdater;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Fills an already-constructed InitialFragment through the single method injectMembers; the class
 * never creates the fragment itself.
 */
public final class InitialFragment_MembersInjector implements MembersInjector<InitialFragment> {
  /**
   * The providers are final and set once in the constructor; none of them is asked for a value
   * before injectMembers runs.
   */
  private final Provider<TokenRelationsInteractor> tokenRelationsInteractorProvider;
  private final Provider<GtmManager> gtmManagerProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider;
  private final Provider<TicketSubscriptionsRepository> subscriptionsRepositoryProvider;
  /**
   * Supplies the repository whose launch counter InitialFragment.init increments on every call.
   */
  private final Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;
  private final Provider<HistoryRepository> historyRepositoryProvider;
  private final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;
  /**
   * Provider for the nested MobileInfoApi.Service type, whose loadCurrencyRates call
   * InitialFragment uses for the currency rates update.
   */
  private final Provider<MobileInfoApi.Service> mobileInfoServiceProvider;
  private final Provider<PartnersInfoRepository> partnersInfoRepositoryProvider;
  private final Provider<AutofillRepository> autofillRepositoryProvider;
  private final Provider<AirlinesInfoRepository> airlinesInfoRepositoryProvider;
  private final Provider<PlanesRepository> planesRepositoryProvider;
  private final Provider<PlaneImageCacher> planeImageCacherProvider;
  private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;
  private final Provider<ProfileDataUpdater> profileDataUpdaterProvider;
  private final Provider<GateScriptsRepository> gateScriptsRepositoryProvider;
  private final Provider<BuyRegexpsRepository> buyRegexpsRepositoryProvider;
  private final Provider<WhatsNewRepository> whatsNewRepositoryProvider;
  private final Provider<PlacesService> placesServiceProvider;
  /**
   * Supplies the repository whose places update, once it completes, triggers the planes cache
   * invalidation in InitialFragment.
   */
  private final Provider<PlacesRepository> placesRepositoryProvider;
  private final Provider<RegionProvider> regionProviderProvider;
  /**
   * Its value decides, in InitialFragment.initAdditionalData, whether the block that skips SDK
   * builds runs.
   */
  private final Provider<AppBuildInfo> appBuildInfoProvider;
  /**
   * Supplies the tracker that receives the geo IP country as a user property.
   */
  private final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  /**
   * Private, so callers go through create. Each parameter has a distinct Provider type, so
   * misordered arguments fail to compile rather than crossing values between fields.
   */
  private InitialFragment_MembersInjector(
      Provider<TokenRelationsInteractor> tokenRelationsInteractorProvider,
      Provider<GtmManager> gtmManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider,
      Provider<TicketSubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider,
      Provider<PartnersInfoRepository> partnersInfoRepositoryProvider,
      Provider<AutofillRepository> autofillRepositoryProvider,
      Provider<AirlinesInfoRepository> airlinesInfoRepositoryProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<PlaneImageCacher> planeImageCacherProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<ProfileDataUpdater> profileDataUpdaterProvider,
      Provider<GateScriptsRepository> gateScriptsRepositoryProvider,
      Provider<BuyRegexpsRepository> buyRegexpsRepositoryProvider,
      Provider<WhatsNewRepository> whatsNewRepositoryProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<RegionProvider> regionProviderProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<AmplitudeTracker> amplitudeTrackerProvider) {
    // Stores the references only. No provider is called here, so building the injector does not
    // touch any bound object.
    this.tokenRelationsInteractorProvider = tokenRelationsInteractorProvider;
    this.gtmManagerProvider = gtmManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.persistentCacheInvalidatorProvider = persistentCacheInvalidatorProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.statsPrefsRepositoryProvider = statsPrefsRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    this.mobileInfoServiceProvider = mobileInfoServiceProvider;
    this.partnersInfoRepositoryProvider = partnersInfoRepositoryProvider;
    this.autofillRepositoryProvider = autofillRepositoryProvider;
    this.airlinesInfoRepositoryProvider = airlinesInfoRepositoryProvider;
    this.planesRepositoryProvider = planesRepositoryProvider;
    this.planeImageCacherProvider = planeImageCacherProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
    this.profileDataUpdaterProvider = profileDataUpdaterProvider;
    this.gateScriptsRepositoryProvider = gateScriptsRepositoryProvider;
    this.buyRegexpsRepositoryProvider = buyRegexpsRepositoryProvider;
    this.whatsNewRepositoryProvider = whatsNewRepositoryProvider;
    this.placesServiceProvider = placesServiceProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.regionProviderProvider = regionProviderProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
  }

  /**
   * Static factory for the injector. It adds no checks, so a null provider passed here surfaces
   * only as a NullPointerException when injectMembers calls get on it.
   */
  public static MembersInjector<InitialFragment> create(
      Provider<TokenRelationsInteractor> tokenRelationsInteractorProvider,
      Provider<GtmManager> gtmManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider,
      Provider<TicketSubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider,
      Provider<PartnersInfoRepository> partnersInfoRepositoryProvider,
      Provider<AutofillRepository> autofillRepositoryProvider,
      Provider<AirlinesInfoRepository> airlinesInfoRepositoryProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<PlaneImageCacher> planeImageCacherProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<ProfileDataUpdater> profileDataUpdaterProvider,
      Provider<GateScriptsRepository> gateScriptsRepositoryProvider,
      Provider<BuyRegexpsRepository> buyRegexpsRepositoryProvider,
      Provider<WhatsNewRepository> whatsNewRepositoryProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<RegionProvider> regionProviderProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<AmplitudeTracker> amplitudeTrackerProvider) {
    // Returns a new injector on every call. Nothing is cached, so two create calls give two
    // independent injectors over the same providers.
    return new InitialFragment_MembersInjector(
        tokenRelationsInteractorProvider,
        gtmManagerProvider,
        appPreferencesProvider,
        persistentCacheInvalidatorProvider,
        subscriptionsRepositoryProvider,
        statsPrefsRepositoryProvider,
        historyRepositoryProvider,
        currencyRatesRepositoryProvider,
        mobileInfoServiceProvider,
        partnersInfoRepositoryProvider,
        autofillRepositoryProvider,
        airlinesInfoRepositoryProvider,
        planesRepositoryProvider,
        planeImageCacherProvider,
        userIdentificationPrefsProvider,
        profileDataUpdaterProvider,
        gateScriptsRepositoryProvider,
        buyRegexpsRepositoryProvider,
        whatsNewRepositoryProvider,
        placesServiceProvider,
        placesRepositoryProvider,
        regionProviderProvider,
        appBuildInfoProvider,
        amplitudeTrackerProvider);
  }

  /**
   * Calls get on every provider once per injection, so injecting two fragments asks each provider
   * twice. An exception from any get stops the sequence and leaves the later fields unset.
   */
  @Override
  public void injectMembers(InitialFragment instance) {
    // Set first. InitialFragment.init calls makeTokenRelations on this value before anything else,
    // so it must be non-null once injection finishes.
    injectTokenRelationsInteractor(instance, tokenRelationsInteractorProvider.get());
    injectGtmManager(instance, gtmManagerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectPersistentCacheInvalidator(instance, persistentCacheInvalidatorProvider.get());
    injectSubscriptionsRepository(instance, subscriptionsRepositoryProvider.get());
    injectStatsPrefsRepository(instance, statsPrefsRepositoryProvider.get());
    injectHistoryRepository(instance, historyRepositoryProvider.get());
    injectCurrencyRatesRepository(instance, currencyRatesRepositoryProvider.get());
    injectMobileInfoService(instance, mobileInfoServiceProvider.get());
    injectPartnersInfoRepository(instance, partnersInfoRepositoryProvider.get());
    injectAutofillRepository(instance, autofillRepositoryProvider.get());
    injectAirlinesInfoRepository(instance, airlinesInfoRepositoryProvider.get());
    injectPlanesRepository(instance, planesRepositoryProvider.get());
    injectPlaneImageCacher(instance, planeImageCacherProvider.get());
    injectUserIdentificationPrefs(instance, userIdentificationPrefsProvider.get());
    injectProfileDataUpdater(instance, profileDataUpdaterProvider.get());
    injectGateScriptsRepository(instance, gateScriptsRepositoryProvider.get());
    injectBuyRegexpsRepository(instance, buyRegexpsRepositoryProvider.get());
    injectWhatsNewRepository(instance, whatsNewRepositoryProvider.get());
    injectPlacesService(instance, placesServiceProvider.get());
    injectPlacesRepository(instance, placesRepositoryProvider.get());
    injectRegionProvider(instance, regionProviderProvider.get());
    injectAppBuildInfo(instance, appBuildInfoProvider.get());
    // Last assignment: only after this returns are all twenty-four fields set.
    injectAmplitudeTracker(instance, amplitudeTrackerProvider.get());
  }

  /**
   * Each static helper writes one public field directly and does nothing else; a null value is
   * stored as given.
   */
  public static void injectTokenRelationsInteractor(InitialFragment instance,
      TokenRelationsInteractor tokenRelationsInteractor) {
    instance.tokenRelationsInteractor = tokenRelationsInteractor;
  }

  public static void injectGtmManager(InitialFragment instance, GtmManager gtmManager) {
    instance.gtmManager = gtmManager;
  }

  public static void injectAppPreferences(InitialFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectPersistentCacheInvalidator(InitialFragment instance,
      PersistentCacheInvalidator persistentCacheInvalidator) {
    instance.persistentCacheInvalidator = persistentCacheInvalidator;
  }

  /**
   * Writes the field InitialFragment names subscriptionsRepository, whose type is
   * TicketSubscriptionsRepository. The helper names follow the field names, not the types.
   */
  public static void injectSubscriptionsRepository(InitialFragment instance,
      TicketSubscriptionsRepository subscriptionsRepository) {
    instance.subscriptionsRepository = subscriptionsRepository;
  }

  public static void injectStatsPrefsRepository(InitialFragment instance,
      StatsPrefsRepository statsPrefsRepository) {
    instance.statsPrefsRepository = statsPrefsRepository;
  }

  public static void injectHistoryRepository(InitialFragment instance,
      HistoryRepository historyRepository) {
    instance.historyRepository = historyRepository;
  }

  public static void injectCurrencyRatesRepository(InitialFragment instance,
      CurrencyRatesRepository currencyRatesRepository) {
    instance.currencyRatesRepository = currencyRatesRepository;
  }

  public static void injectMobileInfoService(InitialFragment instance,
      MobileInfoApi.Service mobileInfoService) {
    instance.mobileInfoService = mobileInfoService;
  }

  public static void injectPartnersInfoRepository(InitialFragment instance,
      PartnersInfoRepository partnersInfoRepository) {
    instance.partnersInfoRepository = partnersInfoRepository;
  }

  public static void injectAutofillRepository(InitialFragment instance,
      AutofillRepository autofillRepository) {
    instance.autofillRepository = autofillRepository;
  }

  public static void injectAirlinesInfoRepository(InitialFragment instance,
      AirlinesInfoRepository airlinesInfoRepository) {
    instance.airlinesInfoRepository = airlinesInfoRepository;
  }

  public static void injectPlanesRepository(InitialFragment instance,
      PlanesRepository planesRepository) {
    instance.planesRepository = planesRepository;
  }

  public static void injectPlaneImageCacher(InitialFragment instance,
      PlaneImageCacher planeImageCacher) {
    instance.planeImageCacher = planeImageCacher;
  }

  public static void injectUserIdentificationPrefs(InitialFragment instance,
      UserIdentificationPrefs userIdentificationPrefs) {
    instance.userIdentificationPrefs = userIdentificationPrefs;
  }

  public static void injectProfileDataUpdater(InitialFragment instance,
      ProfileDataUpdater profileDataUpdater) {
    instance.profileDataUpdater = profileDataUpdater;
  }

  public static void injectGateScriptsRepository(InitialFragment instance,
      GateScriptsRepository gateScriptsRepository) {
    instance.gateScriptsRepository = gateScriptsRepository;
  }

  public static void injectBuyRegexpsRepository(InitialFragment instance,
      BuyRegexpsRepository buyRegexpsRepository) {
    instance.buyRegexpsRepository = buyRegexpsRepository;
  }

  public static void injectWhatsNewRepository(InitialFragment instance,
      WhatsNewRepository whatsNewRepository) {
    instance.whatsNewRepository = whatsNewRepository;
  }

  public static void injectPlacesService(InitialFragment instance,
      PlacesService placesService) {
    instance.placesService = placesService;
  }

  public static void injectPlacesRepository(InitialFragment instance,
      PlacesRepository placesRepository) {
    instance.placesRepository = placesRepository;
  }

  public static void injectRegionProvider(InitialFragment instance,
      RegionProvider regionProvider) {
    instance.regionProvider = regionProvider;
  }

  public static void injectAppBuildInfo(InitialFragment instance,
      AppBuildInfo appBuildInfo) {
    instance.appBuildInfo = appBuildInfo;
  }

  /**
   * The last helper. Because these helpers are public and static, they can set a single field on
   * an instance without building the whole injector.
   */
  public static void injectAmplitudeTracker(InitialFragment instance,
      AmplitudeTracker amplitudeTracker) {
    instance.amplitudeTracker = amplitudeTracker;
  }
}
