/*
 * Assembles the profile screen's presenters, with every interactor, repository and router they
 * need, implementing ProfileComponent by hand. Shared services come from the AppComponent and the
 * main-activity provider comes from the FragmentModule, and both must be handed to the Builder
 * before build(). Each getter constructs new objects on every call and caches nothing, so sharing
 * happens only where the AppComponent itself returns the same instance. Each AppComponent result
 * passes through checkNotNull, which throws a NullPointerException with the given message when a
 * provider returns null.
 */
package ru.cyvatix.screen.profile.dependency;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.DiscoverNotificationInteractor;
import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.api.mobiletracking.MobileTrackingService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.auth.AuthRepository;
import ru.cyvatix.repositories.countries.CountriesRepository;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.faq.FaqRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.journeys.JourneysRepository;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.BoomerangPromoRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsRepository;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.SocialNetworksLocator;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.faq.FaqInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.profile.presenter.ProfileHeaderPresenter;
import ru.cyvatix.screen.profile.presenter.ProfilePresenter;
import ru.cyvatix.screen.profile.router.ProfileRouter;
import ru.cyvatix.screen.profile.view.ProfileFragment;
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.ui.appwidget.BestPricesManager;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;

public final class DaggerProfileComponent implements ProfileComponent {
  /**
   * Source of every app-wide dependency; getters query it afresh on each call, so its own scoping
   * decides whether two objects built here share a service.
   */
  public final AppComponent appComponent;

  /**
   * Read only by getProfileRouter, which derives the main-activity provider from it.
   */
  public final FragmentModule fragmentModule;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or component,
   * so both fields are non-null here.
   */
  private DaggerProfileComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new instance per call from five AppComponent services; LoginInteractor is the only
   * caller in this class.
   */
  public final DiscoverNotificationInteractor getDiscoverNotificationInteractor() {
    return new DiscoverNotificationInteractor(Preconditions.<DiscoverService>checkNotNull(appComponent.discoverService(), "Cannot return null from a non-@Nullable component method"), Preconditions.<DeviceDataProvider>checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.<FirebaseInstanceIdInterface>checkNotNull(appComponent.firebaseInstanceId(), "Cannot return null from a non-@Nullable component method"), Preconditions.<CurrenciesRepository>checkNotNull(appComponent.currenciesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.<Application>checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built anew for every ProfileInteractor, so two interactors never share one of these through
   * this class.
   */
  public final WidgetSettingsRepository getWidgetSettingsRepository() {
    return new WidgetSettingsRepository(Preconditions.<BestPricesManager>checkNotNull(appComponent.bestPricesManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.<PlacesRepository>checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs five AppComponent services with a freshly built WidgetSettingsRepository; both
   * presenters and LoginInteractor each get a separate instance.
   */
  public final ProfileInteractor getProfileInteractor() {
    return new ProfileInteractor(Preconditions.<AppPreferences>checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.<SettingsRepository>checkNotNull(appComponent.settingsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.<ProfileRepository>checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.<ProfileStorage>checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.<LocaleRepository>checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), getWidgetSettingsRepository());
  }

  /**
   * Wraps the application's AssetManager; a new one is made for each CommonDocumentsRepository.
   */
  public final CountriesRepository getCountriesRepository() {
    return new CountriesRepository(Preconditions.<AssetManager>checkNotNull(appComponent.assets(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines AppComponent services with a new CountriesRepository; profileStorage is checked here
   * without an explicit type argument, which has the same effect as elsewhere.
   */
  public final CommonDocumentsRepository getCommonDocumentsRepository() {
    return new CommonDocumentsRepository(Preconditions.<DocumentsRepository>checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.<ProfileRepository>checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), getCountriesRepository(), Preconditions.<SharedPreferences>checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Largest graph in the class: besides eleven AppComponent services it builds its own
   * DiscoverNotificationInteractor, ProfileInteractor and CommonDocumentsRepository, and those
   * build their nested WidgetSettingsRepository and CountriesRepository in turn.
   */
  public final LoginInteractor getLoginInteractor() {
    return new LoginInteractor(Preconditions.<AuthRepository>checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.<ProfileStorage>checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.<MobileTrackingService>checkNotNull(appComponent.mobileTrackingService(), "Cannot return null from a non-@Nullable component method"), Preconditions.<UserIdentificationPrefs>checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.<CommonSubscriptionsInteractor>checkNotNull(appComponent.commonSubscriptionsInteractor(), "Cannot return null from a non-@Nullable component method"), getDiscoverNotificationInteractor(), Preconditions.<SearchDataRepository>checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.<DeviceDataProvider>checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.<HistoryRepository>checkNotNull(appComponent.searchHistoryRepository(), "Cannot return null from a non-@Nullable component method"), getProfileInteractor(), Preconditions.<JourneysRepository>checkNotNull(appComponent.journeysRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.<SocialNetworksLocator>checkNotNull(appComponent.socialNetworksLocator(), "Cannot return null from a non-@Nullable component method"), getCommonDocumentsRepository(), Preconditions.<BoomerangPromoRepository>checkNotNull(appComponent.boomerangPromoRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built only for ProfileRouter, so each router carries its own stats interactor.
   */
  public final LoginStatsInteractor getLoginStatsInteractor() {
    return new LoginStatsInteractor(Preconditions.<AsAppStatistics>checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The sole use of fragmentModule; the provider factory is called directly rather than through a
   * checkNotNull wrapper.
   */
  public final ProfileRouter getProfileRouter() {
    return new ProfileRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.<AppRouter>checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), getLoginStatsInteractor());
  }

  /**
   * Backed by the local database manager and the mobile-info API service; rebuilt for each
   * FaqInteractor.
   */
  public final FaqRepository getFaqRepository() {
    return new FaqRepository(Preconditions.<CyvatixDbManager>checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.<MobileInfoApi.Service>checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reached only from getProfilePresenter, so only ProfilePresenter receives FAQ support.
   */
  public final FaqInteractor getFaqInteractor() {
    return new FaqInteractor(getFaqRepository(), Preconditions.<DeviceDataProvider>checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.<UserIdentificationPrefs>checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ProfileHeaderPresenter getProfileHeaderPresenter() {
    // The presenter ends up with two distinct ProfileInteractor instances: one passed directly and
    // one held inside the LoginInteractor, since getProfileInteractor runs once for each. Its
    // ProfileRouter is also separate from the one given to ProfilePresenter.
    return new ProfileHeaderPresenter(Preconditions.<ProfileStorage>checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), getLoginInteractor(), getProfileInteractor(), getProfileRouter(), Preconditions.<SocialNetworksLocator>checkNotNull(appComponent.socialNetworksLocator(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ProfilePresenter getProfilePresenter() {
    // Nothing built here is shared with ProfileHeaderPresenter; calling this twice yields two
    // presenters, each with its own router, interactor and FAQ chain.
    return new ProfilePresenter(getProfileRouter(), getProfileInteractor(), Preconditions.<ReferringScreenRepositoryInterface>checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), getFaqInteractor());
  }

  /**
   * Has an empty body, so calling it assigns nothing to the fragment; the presenters exist only
   * when the getters above are called.
   */
  @Override
  public void inject(ProfileFragment fragment) {
  }

  /**
   * Collects the two required inputs; each may be set more than once, and the last value wins.
   */
  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately, so a bad argument fails at this call instead of later at build().
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.<FragmentModule>checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Same immediate null rejection as fragmentModule; the component is stored as given and
     * queried lazily by the getters.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.<AppComponent>checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if either setter was never called, naming the missing class; otherwise returns a
     * component that holds both inputs and does no work until a getter runs.
     */
    public ProfileComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerProfileComponent(fragmentModule, appComponent);
    }
  }
}
