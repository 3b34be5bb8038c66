/*
 * Supplies a DevSettingsFragment with its collaborators, taking every shared service from a parent
 * AppComponent and building a few helper objects locally on top of it. A caller must go through
 * builder(), set the AppComponent, call build() and then inject the fragment. No object is cached:
 * each get method constructs a fresh instance on every call, and nested helpers are rebuilt inside
 * the objects that need them. Every value taken from the AppComponent passes a null check, so a
 * missing binding fails fast with a NullPointerException instead of leaving a fragment field null.
 */
package ru.cyvatix.screen.dev.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;

import dagger.internal.Preconditions;

import ru.cyvatix.DiscoverNotificationInteractor;
import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.api.mobiletracking.MobileTrackingService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.abtests.AbTestsRepository;
import ru.cyvatix.repositories.auth.AuthRepository;
import ru.cyvatix.repositories.countries.CountriesRepository;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.journeys.JourneysRepository;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.BoomerangPromoRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences;
import ru.cyvatix.screen.auth.SocialNetworksLocator;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.dev.ui.DevSettingsFragment;
import ru.cyvatix.screen.dev.ui.DevSettingsFragment_MembersInjector;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.ui.appwidget.BestPricesManager;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * DevSettingsComponent backed by one AppComponent; all state here is that single reference, so
 * instances are cheap and may be built per fragment.
 */
public final class DaggerDevSettingsComponent implements DevSettingsComponent {
  /**
   * Parent component that every non-local dependency is requested from; set once in the
   * constructor and never replaced.
   */
  public final AppComponent appComponent;

  /**
   * Private so that instances can only come from Builder.build(), which has already checked that
   * appComponent is present.
   */
  private DaggerDevSettingsComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new DiscoverNotificationInteractor from five AppComponent services; arguments are
   * evaluated left to right, so a null discoverService throws before the later services are
   * requested.
   */
  public final DiscoverNotificationInteractor getDiscoverNotificationInteractor() {
    return new DiscoverNotificationInteractor(Preconditions.checkNotNull(appComponent.discoverService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseInstanceId(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.currenciesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the parent's BestPricesManager and PlacesRepository into a new WidgetSettingsRepository
   * on each call.
   */
  public final WidgetSettingsRepository getWidgetSettingsRepository() {
    return new WidgetSettingsRepository(Preconditions.checkNotNull(appComponent.bestPricesManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes five services from the parent and adds a freshly built WidgetSettingsRepository as the
   * sixth argument, so two ProfileInteractors never share that repository.
   */
  public final ProfileInteractor getProfileInteractor() {
    return new ProfileInteractor(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.settingsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), getWidgetSettingsRepository());
  }

  /**
   * Reads country data through the application's AssetManager; a new repository is created per
   * call.
   */
  public final CountriesRepository getCountriesRepository() {
    return new CountriesRepository(Preconditions.checkNotNull(appComponent.assets(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Mixes four parent services with a locally built CountriesRepository; the profile storage and
   * shared preferences come from the parent, so they are whatever the AppComponent hands out.
   */
  public final CommonDocumentsRepository getCommonDocumentsRepository() {
    return new CommonDocumentsRepository(Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), getCountriesRepository(), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Largest graph here: fourteen constructor arguments, of which DiscoverNotificationInteractor,
   * ProfileInteractor and CommonDocumentsRepository are built locally, pulling in
   * WidgetSettingsRepository and CountriesRepository in turn. One call therefore creates six new
   * objects (the five helpers plus LoginInteractor itself). The argument order must match the
   * LoginInteractor constructor exactly.
   */
  public final LoginInteractor getLoginInteractor() {
    return new LoginInteractor(Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileTrackingService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonSubscriptionsInteractor(), "Cannot return null from a non-@Nullable component method"), getDiscoverNotificationInteractor(), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchHistoryRepository(), "Cannot return null from a non-@Nullable component method"), getProfileInteractor(), Preconditions.checkNotNull(appComponent.journeysRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.socialNetworksLocator(), "Cannot return null from a non-@Nullable component method"), getCommonDocumentsRepository(), Preconditions.checkNotNull(appComponent.boomerangPromoRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wraps the parent's SharedPreferences in a new SubscriptionsPreferences each time.
   */
  public final SubscriptionsPreferences getSubscriptionsPreferences() {
    return new SubscriptionsPreferences(Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry point required by DevSettingsComponent; the work is done in injectDevSettingsFragment.
   */
  @Override
  public void inject(DevSettingsFragment devSettingsFragment) {
    injectDevSettingsFragment(devSettingsFragment);
  }

  /**
   * Assigns ten fragment fields in order and returns the same instance. LoginInteractor is built
   * first, so it is the most expensive step. If any provider returns null, the check throws part
   * way through and the fields assigned before it stay set. Injecting the same fragment twice
   * replaces every field with newly obtained values.
   */
  public final DevSettingsFragment injectDevSettingsFragment(DevSettingsFragment instance) {
    DevSettingsFragment_MembersInjector.injectLoginInteractor(instance, getLoginInteractor());
    DevSettingsFragment_MembersInjector.injectSubscriptionsPreferences(instance, getSubscriptionsPreferences());
    DevSettingsFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectSearchDataRepository(instance, Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectAbTestsRepository(instance, Preconditions.checkNotNull(appComponent.abTestsRepository(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectDevSettings(instance, Preconditions.checkNotNull(appComponent.devSettings(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectFiltersRepository(instance, Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectAppBuildInfo(instance, Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectFeatureFlagsOverriddenValueStorage(instance, Preconditions.checkNotNull(appComponent.featureFlagsOverriddenValueStorage(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectFeatureFlagsDefaultValueStorage(instance, Preconditions.checkNotNull(appComponent.featureFlagsDefaultValueStorage(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the single required input before a component can exist; it is not reusable state,
   * since build() only reads the field.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called, and build() checks for that case.
     */
    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a bad argument surfaces where it is
     * passed rather than at build(). A second call overwrites the first value, and the method
     * returns this for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when appComponent was never set. Each call yields a new
     * component over the same parent, so components built from one Builder share every
     * AppComponent service but none of the locally built helpers.
     */
    public DevSettingsComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDevSettingsComponent(appComponent);
    }
  }
}
