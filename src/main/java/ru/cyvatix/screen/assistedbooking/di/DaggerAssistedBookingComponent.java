/*
 * Builds and hands out the objects behind the assisted-booking screens. It builds them from an
 * AppComponent, a FragmentModule and two local modules. The builder checks its inputs, and the
 * constructor then wires every Provider field once in initialize. Three of those providers are
 * memoized, so each component instance holds one booking repository, one payment interactor and
 * one statistics object. The nested subcomponent classes read those fields to build presenters for
 * the first step, loading, payment, help and ticket bottom sheet screens. Everything else is
 * created fresh on each request. AppComponent accessors are null-checked on every call.
 */
package ru.cyvatix.screen.assistedbooking.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.api.assistedbooking.AssistedBookingService;
import ru.cyvatix.api.assistedbooking.aeroflot.AeroflotService;
import ru.cyvatix.api.assistedbooking.kiwi.KiwiService;
import ru.cyvatix.api.regula.RegulaService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository;
import ru.cyvatix.repositories.countries.CountriesRepository;
import ru.cyvatix.repositories.countries.CountriesRepository_Factory;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.documents.NamesRepository;
import ru.cyvatix.repositories.documents.NamesRepository_Factory;
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer;
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer_Factory;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.review.BuyReviewRepository;
import ru.cyvatix.repositories.review.CalendarRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.screen.afterbuy.AfterBuyRouter;
import ru.cyvatix.screen.afterbuy.AfterBuyStatistics;
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor;
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepComponent;
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepInteractor;
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepInteractor_Factory;
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepPresenter;
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepStatisticsInteractor;
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepStatisticsInteractor_Factory;
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingRouter;
import ru.cyvatix.screen.assistedbooking.firststep.AssistedFirstStepViewModelCacher;
import ru.cyvatix.screen.assistedbooking.firststep.AssistedFirstStepViewModelCacher_Factory;
import ru.cyvatix.screen.assistedbooking.firststep.ViewModelBuilder;
import ru.cyvatix.screen.assistedbooking.firststep.ViewModelBuilder_Factory;
import ru.cyvatix.screen.assistedbooking.firststep.help.AssistedBookingHelpComponent;
import ru.cyvatix.screen.assistedbooking.firststep.help.AssistedBookingHelpInteractor;
import ru.cyvatix.screen.assistedbooking.firststep.help.AssistedBookingHelpPresenter;
import ru.cyvatix.screen.assistedbooking.firststep.help.AssistedBookingHelpRouter;
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet.AssistedTicketBottomSheetComponent;
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet.AssistedTicketBottomSheetInteractor;
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet.AssistedTicketBottomSheetPresenter;
import ru.cyvatix.screen.assistedbooking.loading.AssistedBookingLoadingInteractor;
import ru.cyvatix.screen.assistedbooking.loading.AssistedBookingLoadingPresenter;
import ru.cyvatix.screen.assistedbooking.loading.AssistedBookingLoadingStatisticsInteractor;
import ru.cyvatix.screen.assistedbooking.loading.AssistedLoadingComponent;
import ru.cyvatix.screen.assistedbooking.loading.payment.AssistedPaymentSuccessfulPresenter;
import ru.cyvatix.screen.assistedbooking.loading.payment.AssistedPaymentSuccessfulPresenter_MembersInjector;
import ru.cyvatix.screen.assistedbooking.payment.PaymentComponent;
import ru.cyvatix.screen.assistedbooking.payment.PaymentInteractor;
import ru.cyvatix.screen.assistedbooking.payment.PaymentPresenter;
import ru.cyvatix.screen.assistedbooking.payment.PaymentRouter;
import ru.cyvatix.screen.assistedbooking.payment.PaymentStatisticsInteractor;
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics;
import ru.cyvatix.screen.documents.PersonalInfoValidator_Factory;
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor;
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor_Factory;
import ru.cyvatix.screen.ticket.interactor.TicketBuyInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;
import ru.cyvatix.statistics.network.AmplitudeTracker;

/**
 * Instances come only from Builder.build, because the constructor is private. Each instance is its
 * own scope, so two built components never share their memoized repository, payment interactor or
 * statistics.
 */
public final class DaggerAssistedBookingComponent implements AssistedBookingComponent {
  /**
   * Every Provider field is assigned exactly once, in initialize, during construction. The nested
   * subcomponents read these fields, so they must not be reassigned later. A changed field would
   * not reach providers that already captured the old value.
   */
  public Provider<Application> applicationProvider;

  public Provider<AppPreferences> appPreferencesProvider;

  public Provider<AssistedBookingService> assistedBookingServiceProvider;

  public Provider<DeviceDataProvider> deviceDataProvider;

  public Provider<ProfileStorage> profileStorageProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  /**
   * This provider is wrapped in DoubleCheck, so its first get builds the repository and later gets
   * return that same object. The help, ticket bottom sheet, first step and loading screens all
   * share it. So do the payment interactor and the members injection of
   * AssistedPaymentSuccessfulPresenter.
   */
  public Provider<AssistedBookingRepository> provideAssistedBookingRepositoryProvider;

  public Provider<AeroflotService> aeroflotServiceProvider;

  public Provider<KiwiService> kiwiServiceProvider;

  public Provider<SearchDataRepository> searchDataRepositoryProvider;

  /**
   * This provider is memoized per component. The presenters from addPaymentComponent and
   * addAssistedComponent therefore receive one and the same PaymentInteractor instance, which is
   * how the payment and loading screens share booking state.
   */
  public Provider<PaymentInteractor> providePaymentInteractorProvider;

  public Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public Provider<FirebaseTracker> firebaseTrackerProvider;

  public Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  /**
   * This provider is memoized per component. One AssistedStatistics backs the payment, loading and
   * first-step statistics interactors, even though each of those interactors is built anew.
   */
  public Provider<AssistedStatistics> provideAssistedStatisticsProvider;

  public Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider;

  public Provider<DocumentsRepository> documentsRepositoryProvider;

  public Provider<SettingsRepository> settingsRepositoryProvider;

  public Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  public Provider<AssetManager> assetsProvider;

  public Provider<RegulaService> regulaServiceProvider;

  public Provider<ProfileRepository> profileRepositoryProvider;

  public Provider<BuyStatisticsPersistentData> browserStatisticsPersistentDataProvider;

  public Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * Besides feeding the wrapper providers, this is called directly by many getters for objects
   * that have no provider field, such as appRouter, buyRepository and planesRepository.
   */
  public final AppComponent appComponent;

  /**
   * Each router getter passes this to provideMainActivityProvider on every call. No activity
   * provider is cached here.
   */
  public final FragmentModule fragmentModule;

  /**
   * The two final fields are set before initialize runs. The nested subcomponents read
   * appComponent and fragmentModule directly, and only after construction.
   */
  private DaggerAssistedBookingComponent(FragmentModule fragmentModuleParam,
      AssistedStatsModule assistedStatsModuleParam,
      AssistedBookingModule assistedBookingModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
    initialize(fragmentModuleParam, assistedStatsModuleParam, assistedBookingModuleParam,
        appComponentParam);
  }

  /**
   * This is the only way to create the component. Set fragmentModule, assistedBookingModule and
   * appComponent before calling build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final AssistedTicketBottomSheetInteractor getAssistedTicketBottomSheetInteractor() {
    return new AssistedTicketBottomSheetInteractor(provideAssistedBookingRepositoryProvider.get(),
        Preconditions.checkNotNull(appComponent.planesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.remoteConfigRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FragmentModule fragmentModuleParam,
      final AssistedStatsModule assistedStatsModuleParam,
      final AssistedBookingModule assistedBookingModuleParam, final AppComponent appComponentParam) {
    // These wrappers come first because the memoized booking repository on the next lines captures
    // seven of them.
    this.applicationProvider = new AppComponentApplicationProvider(appComponentParam);
    this.appPreferencesProvider = new AppComponentAppPreferencesProvider(appComponentParam);
    this.assistedBookingServiceProvider = new AppComponentAssistedBookingServiceProvider(appComponentParam);
    this.deviceDataProvider = new AppComponentDeviceDataProvider(appComponentParam);
    this.profileStorageProvider = new AppComponentProfileStorageProvider(appComponentParam);
    this.sharedPreferencesProvider = new AppComponentSharedPreferencesProvider(appComponentParam);
    this.userIdentificationPrefsProvider = new AppComponentUserIdentificationPrefsProvider(appComponentParam);
    // This captures the seven providers assigned above and the booking module. Nothing is built
    // yet, because DoubleCheck defers the factory until the first get.
    this.provideAssistedBookingRepositoryProvider = DoubleCheck.provider(AssistedBookingModule_ProvideAssistedBookingRepositoryFactory.create(assistedBookingModuleParam, applicationProvider, appPreferencesProvider, assistedBookingServiceProvider, deviceDataProvider, profileStorageProvider, sharedPreferencesProvider, userIdentificationPrefsProvider));
    this.aeroflotServiceProvider = new AppComponentAeroflotServiceProvider(appComponentParam);
    this.kiwiServiceProvider = new AppComponentKiwiServiceProvider(appComponentParam);
    this.searchDataRepositoryProvider = new AppComponentSearchDataRepositoryProvider(appComponentParam);
    // This must follow the repository line, because it takes
    // provideAssistedBookingRepositoryProvider as an argument. Placed earlier, it would capture
    // null.
    this.providePaymentInteractorProvider = DoubleCheck.provider(AssistedBookingModule_ProvidePaymentInteractorFactory.create(assistedBookingModuleParam, assistedBookingServiceProvider, aeroflotServiceProvider, kiwiServiceProvider, sharedPreferencesProvider, provideAssistedBookingRepositoryProvider, searchDataRepositoryProvider));
    this.amplitudeTrackerProvider = new AppComponentAmplitudeTrackerProvider(appComponentParam);
    this.firebaseTrackerProvider = new AppComponentFirebaseTrackerProvider(appComponentParam);
    this.referringScreenRepositoryProvider = new AppComponentReferringScreenRepositoryProvider(appComponentParam);
    // The statistics object is built from the application and the two trackers. It also uses the
    // referring-screen repository, which is read through wrappers created just above.
    this.provideAssistedStatisticsProvider = DoubleCheck.provider(AssistedStatsModule_ProvideAssistedStatisticsFactory.create(assistedStatsModuleParam, applicationProvider, amplitudeTrackerProvider, firebaseTrackerProvider, referringScreenRepositoryProvider));
    // Only the first-step subcomponent's initialize reads the wrappers from here to the end of
    // this method. They are assigned here so every first-step instance shares the same wrapper
    // objects.
    this.selectedPassengersRepositoryProvider = new AppComponentSelectedPassengersRepositoryProvider(appComponentParam);
    this.documentsRepositoryProvider = new AppComponentDocumentsRepositoryProvider(appComponentParam);
    this.settingsRepositoryProvider = new AppComponentSettingsRepositoryProvider(appComponentParam);
    this.currencyRatesRepositoryProvider = new AppComponentCurrencyRatesRepositoryProvider(appComponentParam);
    this.assetsProvider = new AppComponentAssetsProvider(appComponentParam);
    this.regulaServiceProvider = new AppComponentRegulaServiceProvider(appComponentParam);
    this.profileRepositoryProvider = new AppComponentProfileRepositoryProvider(appComponentParam);
    this.browserStatisticsPersistentDataProvider = new AppComponentBrowserStatisticsPersistentDataProvider(appComponentParam);
    this.remoteConfigRepositoryProvider = new AppComponentRemoteConfigRepositoryProvider(appComponentParam);
  }

  @SuppressWarnings("unchecked")
  public AssistedTicketBottomSheetPresenter getAssistedTicketBottomSheetPresenter() {
    return new AssistedTicketBottomSheetPresenter(getAssistedTicketBottomSheetInteractor());
  }

  @SuppressWarnings("unchecked")
  @Override
  public AssistedBookingRepository getAssistedBookingRepository() {
    return provideAssistedBookingRepositoryProvider.get();
  }

  @SuppressWarnings("unchecked")
  @Override
  public AssistedLoadingComponent addAssistedComponent() {
    return new AssistedLoadingComponentImpl();
  }

  @SuppressWarnings("unchecked")
  @Override
  public AssistedBookingFirstStepComponent addFirstComponent() {
    return new AssistedBookingFirstStepComponentImpl();
  }

  @SuppressWarnings("unchecked")
  @Override
  public AssistedTicketBottomSheetComponent addTicketBottomSheetComponent() {
    return new AssistedTicketBottomSheetComponentImpl();
  }

  @Override
  public AssistedBookingHelpComponent addHelpComponent() {
    return new AssistedBookingHelpComponentImpl();
  }

  @SuppressWarnings("unchecked")
  @Override
  public PaymentComponent addPaymentComponent() {
    return new PaymentComponentImpl();
  }

  /**
   * This collects the inputs before construction. The setters reject null at once, while build
   * reports any required module that was never set.
   */
  public static final class Builder {
    /**
     * The fields are public, so they can also be assigned directly. That bypasses the setters'
     * null checks, but build still checks the required ones.
     */
    public FragmentModule fragmentModule;

    public AssistedStatsModule assistedStatsModule;

    public AssistedBookingModule assistedBookingModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException right away rather than at build. The same rule
     * holds for the other two setters.
     */
    public Builder fragmentModule(FragmentModule fragmentModuleParam) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
      return this;
    }

    public Builder assistedBookingModule(AssistedBookingModule assistedBookingModuleParam) {
      this.assistedBookingModule = Preconditions.checkNotNull(assistedBookingModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * This requires fragmentModule, assistedBookingModule and appComponent.
     * checkBuilderRequirement throws IllegalStateException naming the first missing one, in the
     * order checked here.
     */
    public AssistedBookingComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // AssistedStatsModule is optional and has no setter method here. When the field is still
      // null, a new default instance is created, so the statistics provider always has a module.
      if (assistedStatsModule == null) {
        this.assistedStatsModule = new AssistedStatsModule();
      }
      Preconditions.checkBuilderRequirement(assistedBookingModule, AssistedBookingModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAssistedBookingComponent(fragmentModule, assistedStatsModule, assistedBookingModule, appComponent);
    }
  }

  /**
   * This class is non-static, so it reads the enclosing component's providers and appComponent. It
   * holds no fields, so every getter builds new objects on each call.
   */
  private final class AssistedBookingHelpComponentImpl implements AssistedBookingHelpComponent {
    @SuppressWarnings("unchecked")
    public final AssistedBookingHelpInteractor getAssistedBookingHelpInteractor() {
      return new AssistedBookingHelpInteractor(provideAssistedBookingRepositoryProvider.get(),
          Preconditions.checkNotNull(appComponent.appBuildInfo(),
              "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final AssistedBookingHelpRouter getAssistedBookingHelpRouter() {
      return new AssistedBookingHelpRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
    }

    @SuppressWarnings("unchecked")
    @Override
    public AssistedBookingHelpPresenter getPresenter() {
      return new AssistedBookingHelpPresenter(getAssistedBookingHelpInteractor(), getAssistedBookingHelpRouter());
    }
  }

  /**
   * Each AppComponent-backed wrapper below follows this shape. It keeps the AppComponent and asks
   * it again on every get, without caching. A null result throws NullPointerException with the
   * given message instead of flowing into a dependent object.
   */
  private static class AppComponentAppPreferencesProvider implements Provider<AppPreferences> {
    public final AppComponent appComponent;

    public AppComponentAppPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentUserIdentificationPrefsProvider implements Provider<UserIdentificationPrefs> {
    public final AppComponent appComponent;

    public AppComponentUserIdentificationPrefsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserIdentificationPrefs get() {
      return Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentSharedPreferencesProvider implements Provider<SharedPreferences> {
    public final AppComponent appComponent;

    public AppComponentSharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentProfileStorageProvider implements Provider<ProfileStorage> {
    public final AppComponent appComponent;

    public AppComponentProfileStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileStorage get() {
      return Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentDeviceDataProvider implements Provider<DeviceDataProvider> {
    public final AppComponent appComponent;

    public AppComponentDeviceDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceDataProvider get() {
      return Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The booking repository factory and the payment interactor factory both read this wrapper. Each
   * get asks AppComponent for the service again.
   */
  private static class AppComponentAssistedBookingServiceProvider implements Provider<AssistedBookingService> {
    public final AppComponent appComponent;

    public AppComponentAssistedBookingServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AssistedBookingService get() {
      return Preconditions.checkNotNull(appComponent.assistedBookingService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Several consumers read this wrapper, among them the booking repository, the statistics object,
   * and the first step's names repository and MRZ recognizer.
   */
  private static class AppComponentApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public AppComponentApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAeroflotServiceProvider implements Provider<AeroflotService> {
    public final AppComponent appComponent;

    public AppComponentAeroflotServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AeroflotService get() {
      return Preconditions.checkNotNull(appComponent.aeroflotService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentKiwiServiceProvider implements Provider<KiwiService> {
    public final AppComponent appComponent;

    public AppComponentKiwiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public KiwiService get() {
      return Preconditions.checkNotNull(appComponent.kiwiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentSearchDataRepositoryProvider implements Provider<SearchDataRepository> {
    public final AppComponent appComponent;

    public AppComponentSearchDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchDataRepository get() {
      return Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAmplitudeTrackerProvider implements Provider<AmplitudeTracker> {
    public final AppComponent appComponent;

    public AppComponentAmplitudeTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AmplitudeTracker get() {
      return Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentFirebaseTrackerProvider implements Provider<FirebaseTracker> {
    public final AppComponent appComponent;

    public AppComponentFirebaseTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FirebaseTracker get() {
      return Preconditions.checkNotNull(appComponent.firebaseTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentReferringScreenRepositoryProvider implements Provider<ReferringScreenRepositoryInterface> {
    public final AppComponent appComponent;

    public AppComponentReferringScreenRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReferringScreenRepositoryInterface get() {
      return Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentSelectedPassengersRepositoryProvider implements Provider<SelectedPassengersRepository> {
    public final AppComponent appComponent;

    public AppComponentSelectedPassengersRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelectedPassengersRepository get() {
      return Preconditions.checkNotNull(appComponent.selectedPassengersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentDocumentsRepositoryProvider implements Provider<DocumentsRepository> {
    public final AppComponent appComponent;

    public AppComponentDocumentsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DocumentsRepository get() {
      return Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentSettingsRepositoryProvider implements Provider<SettingsRepository> {
    public final AppComponent appComponent;

    public AppComponentSettingsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsRepository get() {
      return Preconditions.checkNotNull(appComponent.settingsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentCurrencyRatesRepositoryProvider implements Provider<CurrencyRatesRepository> {
    public final AppComponent appComponent;

    public AppComponentCurrencyRatesRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CurrencyRatesRepository get() {
      return Preconditions.checkNotNull(appComponent.currencyRatesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAssetsProvider implements Provider<AssetManager> {
    public final AppComponent appComponent;

    public AppComponentAssetsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AssetManager get() {
      return Preconditions.checkNotNull(appComponent.assets(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRegulaServiceProvider implements Provider<RegulaService> {
    public final AppComponent appComponent;

    public AppComponentRegulaServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegulaService get() {
      return Preconditions.checkNotNull(appComponent.regulaService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentProfileRepositoryProvider implements Provider<ProfileRepository> {
    public final AppComponent appComponent;

    public AppComponentProfileRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileRepository get() {
      return Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The first-step statistics interactor receives this wrapper. The payment and loading statistics
   * interactors call the same accessor on appComponent directly instead.
   */
  private static class AppComponentBrowserStatisticsPersistentDataProvider implements Provider<BuyStatisticsPersistentData> {
    public final AppComponent appComponent;

    public AppComponentBrowserStatisticsPersistentDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BuyStatisticsPersistentData get() {
      return Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The inline null check in getAssistedTicketBottomSheetInteractor calls the same accessor. Both
   * paths reach the same AppComponent method.
   */
  private static class AppComponentRemoteConfigRepositoryProvider implements Provider<AsRemoteConfigRepository> {
    public final AppComponent appComponent;

    public AppComponentRemoteConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AsRemoteConfigRepository get() {
      return Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This class holds no state. Every getPresenter call builds a new statistics interactor and
   * router, and all of them sit over the one shared PaymentInteractor.
   */
  private final class PaymentComponentImpl implements PaymentComponent {
    @SuppressWarnings("unchecked")
    public final PaymentStatisticsInteractor getPaymentStatisticsInteractor() {
      return new PaymentStatisticsInteractor(provideAssistedStatisticsProvider.get(), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final PaymentRouter getPaymentRouter() {
      return new PaymentRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    @Override
    public PaymentPresenter getPresenter() {
      return new PaymentPresenter(providePaymentInteractorProvider.get(), getPaymentStatisticsInteractor(), getPaymentRouter());
    }
  }

  /**
   * This delegates to the enclosing component's getter instead of building the presenter itself.
   */
  private final class AssistedTicketBottomSheetComponentImpl implements AssistedTicketBottomSheetComponent {
    @SuppressWarnings("unchecked")
    @Override
    public AssistedTicketBottomSheetPresenter getPresenter() {
      return getAssistedTicketBottomSheetPresenter();
    }
  }

  /**
   * The first-step subcomponent, unlike the others, keeps Provider fields of its own. Its
   * initialize fills them once, and its memoized interactor lives as long as this instance.
   */
  private final class AssistedBookingFirstStepComponentImpl implements AssistedBookingFirstStepComponent {
    /**
     * This is memoized for this subcomponent only. Repeated getPresenter calls on one instance
     * reuse the interactor, while a new addFirstComponent call starts over.
     */
    public Provider<AssistedBookingFirstStepInteractor> assistedBookingFirstStepInteractorProvider;

    public Provider<ViewModelBuilder> viewModelBuilderProvider;

    public Provider<CountriesRepository> countriesRepositoryProvider;

    public Provider<NamesRepository> namesRepositoryProvider;

    public Provider<MrzRecognizer> mrzRecognizerProvider;

    public Provider<DocumentDetailsInteractor> documentDetailsInteractorProvider;

    public Provider<AssistedBookingFirstStepStatisticsInteractor> assistedBookingFirstStepStatisticsInteractorProvider;

    public Provider<AssistedFirstStepViewModelCacher> assistedFirstStepViewModelCacherProvider;

    /**
     * The providers are built here so they exist before any getPresenter call. By this point the
     * enclosing component's fields are already set, since its constructor finishes before
     * addFirstComponent can be called.
     */
    private AssistedBookingFirstStepComponentImpl() {

      this.initialize();
    }

    @SuppressWarnings("unchecked")
    public final TicketBuyInteractor getTicketBuyInteractor() {
      return new TicketBuyInteractor(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final AssistedBookingRouter getAssistedBookingRouter() {
      return new AssistedBookingRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      this.viewModelBuilderProvider = ViewModelBuilder_Factory.create(settingsRepositoryProvider);
      // Unlike the wrapper fields, these factories are not memoized. Every get builds a new
      // repository or recognizer.
      this.countriesRepositoryProvider = CountriesRepository_Factory.create(assetsProvider);
      this.namesRepositoryProvider = NamesRepository_Factory.create(applicationProvider);
      this.mrzRecognizerProvider = MrzRecognizer_Factory.create(regulaServiceProvider, applicationProvider);
      // This is unmemoized, so every get builds a new DocumentDetailsInteractor with new
      // countries, names and MRZ objects. In practice that happens once, when the memoized
      // interactor below is first created.
      this.documentDetailsInteractorProvider = DocumentDetailsInteractor_Factory.create(countriesRepositoryProvider, namesRepositoryProvider, mrzRecognizerProvider, documentsRepositoryProvider, profileStorageProvider, profileRepositoryProvider, sharedPreferencesProvider);
      this.assistedBookingFirstStepStatisticsInteractorProvider = AssistedBookingFirstStepStatisticsInteractor_Factory.create(provideAssistedStatisticsProvider, browserStatisticsPersistentDataProvider);
      this.assistedFirstStepViewModelCacherProvider = AssistedFirstStepViewModelCacher_Factory.create(sharedPreferencesProvider);
      // This is wrapped in DoubleCheck, so the first get builds the interactor with all fourteen
      // providers, and later gets return it. PersonalInfoValidator_Factory.create takes no
      // dependencies.
      this.assistedBookingFirstStepInteractorProvider = DoubleCheck.provider(AssistedBookingFirstStepInteractor_Factory.create(provideAssistedBookingRepositoryProvider, selectedPassengersRepositoryProvider, documentsRepositoryProvider, profileStorageProvider, viewModelBuilderProvider, currencyRatesRepositoryProvider, documentDetailsInteractorProvider, assistedBookingFirstStepStatisticsInteractorProvider, PersonalInfoValidator_Factory.create(), deviceDataProvider, assistedFirstStepViewModelCacherProvider, settingsRepositoryProvider, profileRepositoryProvider, remoteConfigRepositoryProvider));
    }

    @SuppressWarnings("unchecked")
    @Override
    public AssistedBookingFirstStepPresenter getPresenter() {
      return new AssistedBookingFirstStepPresenter(assistedBookingFirstStepInteractorProvider.get(), getTicketBuyInteractor(), getAssistedBookingRouter());
    }
  }

  /**
   * The loading subcomponent holds no fields. It builds both the loading presenter and, through
   * inject, the dependencies of the payment-successful presenter.
   */
  private final class AssistedLoadingComponentImpl implements AssistedLoadingComponent {
    @SuppressWarnings("unchecked")
    public final AssistedBookingRouter getAssistedBookingRouter() {
      return new AssistedBookingRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final TicketBuyInteractor getTicketBuyInteractor() {
      return new TicketBuyInteractor(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final AssistedBookingLoadingStatisticsInteractor getAssistedBookingLoadingStatisticsInteractor() {
      return new AssistedBookingLoadingStatisticsInteractor(provideAssistedStatisticsProvider.get(), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final AssistedBookingLoadingInteractor getAssistedBookingLoadingInteractor() {
      return new AssistedBookingLoadingInteractor(provideAssistedBookingRepositoryProvider.get(), getAssistedBookingLoadingStatisticsInteractor());
    }

    @SuppressWarnings("unchecked")
    public final BuyReviewRepository getBuyReviewRepository() {
      return new BuyReviewRepository(Preconditions.checkNotNull(appComponent.afterBuyService(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final CalendarRepository getCalendarRepository() {
      return new CalendarRepository(Preconditions.checkNotNull(appComponent.contentResolver(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final BuyReviewInteractor getBuyReviewInteractor() {
      return new BuyReviewInteractor(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.bookingsRepository(), "Cannot return null from a non-@Nullable component method"), getBuyReviewRepository(), getCalendarRepository(), Preconditions.checkNotNull(appComponent.cityNameProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final AfterBuyRouter getAfterBuyRouter() {
      return new AfterBuyRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.hotelsSearchHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final AfterBuyStatistics getAfterBuyStatistics() {
      return new AfterBuyStatistics(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final AssistedPaymentSuccessfulPresenter injectAssistedPaymentSuccessfulPresenter(AssistedPaymentSuccessfulPresenter instance) {
      // Four members are set, in this order. The booking repository is the only shared one; the
      // other three are new for this injection.
      AssistedPaymentSuccessfulPresenter_MembersInjector.injectAfterBuyInteractor(instance, getBuyReviewInteractor());
      AssistedPaymentSuccessfulPresenter_MembersInjector.injectRouter(instance, getAfterBuyRouter());
      AssistedPaymentSuccessfulPresenter_MembersInjector.injectStatistics(instance, getAfterBuyStatistics());
      // The same memoized repository is used by the loading interactor, so both payment-successful
      // and loading presenters see one booking state.
      AssistedPaymentSuccessfulPresenter_MembersInjector.injectAssistedBookingRepository(instance, provideAssistedBookingRepositoryProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AssistedBookingLoadingPresenter getPresenter() {
      return new AssistedBookingLoadingPresenter(providePaymentInteractorProvider.get(), getAssistedBookingRouter(), getTicketBuyInteractor(), getAssistedBookingLoadingInteractor());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(AssistedPaymentSuccessfulPresenter assistedPaymentSuccessfulPresenter) {
      injectAssistedPaymentSuccessfulPresenter(assistedPaymentSuccessfulPresenter);
    }
  }
}
