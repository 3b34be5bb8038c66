/*
 * Builds the profile feature's object graph with Dagger from one ProfileFeatureDependencies
 * instance. That instance is the only source of outside objects: each Provider field wraps one of
 * its accessor methods and null-checks the result on every get(). The main ProfilePresenter is
 * cached once per component. The three child components (about-us, account info, currency) read
 * the same dependencies, either directly or through the parent's providers. The Builder must
 * receive the dependencies before build(), because the constructor wires every provider at once.
 */
package com.calbelor.feature.profile.di;

import android.app.Application;

import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.api.AccountApi;
import com.calbelor.core.auth.feature.AuthFeatureAvailability;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.feature.profile.aboutus.AboutUsComponent;
import com.calbelor.feature.profile.aboutus.AboutUsPresenter;
import com.calbelor.feature.profile.account.AccountInfoComponent;
import com.calbelor.feature.profile.account.AccountInfoPresenter;
import com.calbelor.feature.profile.currency.CurrencyComponent;
import com.calbelor.feature.profile.currency.CurrencyPresenter;
import com.calbelor.feature.profile.currency.CurrencyPresenter_Factory;
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.calbelor.feature.profile.main.ProfilePresenter;
import com.calbelor.feature.profile.main.ProfilePresenter_Factory;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ProfileFeatureComponent. Instances come only from Builder.build(), since the
 * constructor is private.
 */
public final class DaggerProfileFeatureComponent implements ProfileFeatureComponent {
  /**
   * The single source of all external objects. The inner component classes read it directly when
   * they create their presenters.
   */
  public final ProfileFeatureDependencies profileFeatureDependencies;

  /**
   * The Provider fields below are all assigned in initialize(). The currency child component also
   * reads appRouterProvider, profilePreferencesProvider, rxSchedulersProvider and
   * currencyRepositoryProvider.
   */
  public Provider<String> appVersionProvider;

  public Provider<Integer> appVersionCodeProvider;

  public Provider<ProfileFeatureComponent> profileFeatureComponentProvider;

  public Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  public Provider<AuthFeatureAvailability> authAvailabilityProvider;

  public Provider<AuthProcessor> authProcessorProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeveloperFeatureAvailability> developerFeatureAvailabilityProvider;

  public Provider<FeedbackEmailComposer> feedbackEmailComposerProvider;

  public Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  public Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and every later get() on this
   * component returns that same instance.
   */
  public Provider<ProfilePresenter> profilePresenterProvider;

  /**
   * Not needed by ProfilePresenter. Only CurrencyComponentImpl reads it when it builds its
   * currency presenter.
   */
  public Provider<CurrencyRepository> currencyRepositoryProvider;

  /**
   * Stores the dependencies before wiring so the inner component classes can reach them through
   * the outer instance. It then fills every provider field, so all of them are set before any
   * accessor can run.
   */
  private DaggerProfileFeatureComponent(ProfileFeatureDependencies profileFeatureDependenciesParam) {
    this.profileFeatureDependencies = profileFeatureDependenciesParam;
    initialize(profileFeatureDependenciesParam);
  }

  /**
   * Entry point for creating the component. Call profileFeatureDependencies(...) on the result,
   * then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wraps the dependencies in providers. The factory constructors just store the reference,
   * so no dependency accessor runs here; accessors run later, when a presenter is created.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final ProfileFeatureDependencies profileFeatureDependenciesParam) {
    this.appVersionProvider = new AppVersionFactory(profileFeatureDependenciesParam);
    this.appVersionCodeProvider = new AppVersionCodeFactory(profileFeatureDependenciesParam);
    // Lets ProfilePresenter receive this component itself, so it can reach the child components.
    // InstanceFactory always hands back this same object.
    this.profileFeatureComponentProvider = InstanceFactory.create(this);
    this.analyticsPreferencesProvider = new AnalyticsPreferencesFactory(profileFeatureDependenciesParam);
    this.authAvailabilityProvider = new AuthAvailabilityFactory(profileFeatureDependenciesParam);
    this.authProcessorProvider = new AuthProcessorFactory(profileFeatureDependenciesParam);
    this.buildInfoProvider = new BuildInfoFactory(profileFeatureDependenciesParam);
    this.developerFeatureAvailabilityProvider = new DeveloperFeatureAvailabilityFactory(profileFeatureDependenciesParam);
    this.feedbackEmailComposerProvider = new FeedbackEmailComposerFactory(profileFeatureDependenciesParam);
    this.externalNavigatorProvider = new ExternalNavigatorFactory(profileFeatureDependenciesParam);
    this.profilePreferencesProvider = new ProfilePreferencesFactory(profileFeatureDependenciesParam);
    this.rateUsConditionsTrackerProvider = new RateUsConditionsTrackerFactory(profileFeatureDependenciesParam);
    this.remoteConfigRepositoryProvider = new RemoteConfigRepositoryFactory(profileFeatureDependenciesParam);
    this.appRouterProvider = new AppRouterFactory(profileFeatureDependenciesParam);
    this.searchRepositoryProvider = new SearchRepositoryFactory(profileFeatureDependenciesParam);
    this.rxSchedulersProvider = new RxSchedulersFactory(profileFeatureDependenciesParam);
    this.stringProvider = new StringProviderFactory(profileFeatureDependenciesParam);
    // The argument order must match ProfilePresenter_Factory.create's parameter order. Because
    // every argument is a Provider, the presenter's dependencies are fetched on its first
    // creation, not here.
    this.profilePresenterProvider = DoubleCheck.provider(ProfilePresenter_Factory.create(appVersionProvider, appVersionCodeProvider, profileFeatureComponentProvider, analyticsPreferencesProvider, authAvailabilityProvider, authProcessorProvider, buildInfoProvider, developerFeatureAvailabilityProvider, feedbackEmailComposerProvider, externalNavigatorProvider, profilePreferencesProvider, rateUsConditionsTrackerProvider, remoteConfigRepositoryProvider, appRouterProvider, searchRepositoryProvider, rxSchedulersProvider, stringProvider));
    // Assigned after the profile presenter because nothing in that presenter uses it. It only has
    // to exist before any CurrencyComponentImpl is constructed, which the constructor guarantees.
    this.currencyRepositoryProvider = new CurrencyRepositoryFactory(profileFeatureDependenciesParam);
  }

  /**
   * Delegates to the cached provider, so repeated calls on one component return the same
   * ProfilePresenter.
   */
  @Override
  public ProfilePresenter profilePresenter() {
    return profilePresenterProvider.get();
  }

  /**
   * Returns a new child component on each call. It keeps no state, so the instances differ only by
   * identity.
   */
  @Override
  public AboutUsComponent aboutUsComponent() {
    return new AboutUsComponentImpl();
  }

  /**
   * A new AccountInfoComponentImpl per call. Each of its presenter() calls builds a fresh
   * presenter.
   */
  @Override
  public AccountInfoComponent accountInfoComponent() {
    return new AccountInfoComponentImpl();
  }

  /**
   * A new CurrencyComponentImpl per call, each with its own cached presenter. Two calls here
   * therefore give two different CurrencyPresenter instances.
   */
  @Override
  public CurrencyComponent currencyComponent() {
    return new CurrencyComponentImpl();
  }

  /**
   * Non-static inner class, so it reads profileFeatureDependencies from the enclosing component.
   */
  private final class AboutUsComponentImpl implements AboutUsComponent {
    private AboutUsComponentImpl() {
    }

    /**
     * Builds a new AboutUsPresenter on every call, with no caching. It calls the dependency
     * accessors directly instead of going through the parent's providers.
     */
    @Override
    public AboutUsPresenter presenter() {
      AppRouter appRouter = Preconditions.checkNotNull(profileFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
      // The amplitude tracker has no Provider field in the parent; it is read only here. A null
      // from the accessor throws NullPointerException with the shown message before the presenter
      // is constructed.
      AmplitudeTracker amplitudeTracker = Preconditions.checkNotNull(profileFeatureDependencies.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
      return new AboutUsPresenter(appRouter, amplitudeTracker);
    }
  }

  /**
   * Like the about-us component, it keeps no state and builds each presenter from fresh accessor
   * calls.
   */
  private final class AccountInfoComponentImpl implements AccountInfoComponent {
    private AccountInfoComponentImpl() {
    }

    @Override
    public AccountInfoPresenter presenter() {
      // The nine accessors run in this order, and the first null one throws a
      // NullPointerException, so later accessors are not called. The constructor arguments below
      // follow the same order.
      AccountApi accountApi = Preconditions.checkNotNull(profileFeatureDependencies.accountApi(), "Cannot return null from a non-@Nullable component method");
      AuthProcessor authProcessor = Preconditions.checkNotNull(profileFeatureDependencies.authProcessor(), "Cannot return null from a non-@Nullable component method");
      // Application and AccountApi are requested only by this child component, never by the
      // parent's providers.
      Application application = Preconditions.checkNotNull(profileFeatureDependencies.application(), "Cannot return null from a non-@Nullable component method");
      AppRouter appRouter = Preconditions.checkNotNull(profileFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
      ProfileFeatureExternalNavigator profileFeatureExternalNavigator = Preconditions.checkNotNull(profileFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method");
      FeedbackEmailComposer feedbackEmailComposer = Preconditions.checkNotNull(profileFeatureDependencies.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
      ProfilePreferences profilePreferences = Preconditions.checkNotNull(profileFeatureDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
      RxSchedulers rxSchedulers = Preconditions.checkNotNull(profileFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
      StringProvider stringProvider = Preconditions.checkNotNull(profileFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
      return new AccountInfoPresenter(accountApi, authProcessor, application, appRouter, profileFeatureExternalNavigator, feedbackEmailComposer, profilePreferences, rxSchedulers, stringProvider);
    }
  }

  /**
   * Unlike the other two children, it caches its presenter and builds it from the parent's
   * provider fields rather than calling the dependencies directly.
   */
  private final class CurrencyComponentImpl implements CurrencyComponent {
    /**
     * Assigned once in the constructor and holds at most one CurrencyPresenter for the life of
     * this child instance.
     */
    public Provider<CurrencyPresenter> currencyPresenterProvider;

    private CurrencyComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // Reuses the parent's providers, so the app router, preferences and schedulers come through
      // the same null-checking wrappers as in the main presenter. The argument order must match
      // CurrencyPresenter_Factory.create.
      this.currencyPresenterProvider = DoubleCheck.provider(CurrencyPresenter_Factory.create(appRouterProvider, currencyRepositoryProvider, profilePreferencesProvider, rxSchedulersProvider));
    }

    /**
     * The first call builds the presenter, and later calls on the same child instance return it
     * unchanged.
     */
    @Override
    public CurrencyPresenter presenter() {
      return currencyPresenterProvider.get();
    }
  }

  /**
   * Collects the single required input. One Builder may call build() more than once, and each call
   * returns a separate component that shares the same dependencies object.
   */
  public static final class Builder {
    public ProfileFeatureDependencies profileFeatureDependencies;

    private Builder() {
    }

    /**
     * Throws NullPointerException at once for a null argument, so a null never reaches build(). A
     * second call replaces the earlier value.
     */
    public Builder profileFeatureDependencies(
        ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = Preconditions.checkNotNull(profileFeatureDependencies);
      return this;
    }

    /**
     * If the setter was never called, checkBuilderRequirement throws IllegalStateException naming
     * ProfileFeatureDependencies, and no component is created.
     */
    public ProfileFeatureComponent build() {
      Preconditions.checkBuilderRequirement(profileFeatureDependencies, ProfileFeatureDependencies.class);
      return new DaggerProfileFeatureComponent(profileFeatureDependencies);
    }
  }

  /**
   * Each factory below calls its accessor on every get() without storing the result. Any caching
   * therefore comes from DoubleCheck around the presenter, or from the dependencies object itself.
   */
  private static class AppVersionFactory implements Provider<String> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public AppVersionFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.appVersion(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike every other factory here, it passes the accessor's value through without a null check.
   */
  private static class AppVersionCodeFactory implements Provider<Integer> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public AppVersionCodeFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public Integer get() {
      return profileFeatureDependencies.appVersionCode();
    }
  }

  /**
   * Same pattern as the other factories: get() throws NullPointerException if
   * analyticsPreferences() returns null.
   */
  private static class AnalyticsPreferencesFactory implements Provider<AnalyticsPreferences> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public AnalyticsPreferencesFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AnalyticsPreferences get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.analyticsPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthAvailabilityFactory implements Provider<AuthFeatureAvailability> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public AuthAvailabilityFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AuthFeatureAvailability get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.authAvailability(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Also used indirectly by the account-info child, which calls authProcessor() directly instead
   * of through this provider.
   */
  private static class AuthProcessorFactory implements Provider<AuthProcessor> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public AuthProcessorFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AuthProcessor get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.authProcessor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BuildInfoFactory implements Provider<BuildInfo> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public BuildInfoFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DeveloperFeatureAvailabilityFactory implements Provider<DeveloperFeatureAvailability> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public DeveloperFeatureAvailabilityFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public DeveloperFeatureAvailability get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.developerFeatureAvailability(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeedbackEmailComposerFactory implements Provider<FeedbackEmailComposer> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public FeedbackEmailComposerFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public FeedbackEmailComposer get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the external navigator to ProfilePresenter only. The account-info child fetches its
   * own copy straight from the dependencies.
   */
  private static class ExternalNavigatorFactory implements Provider<ProfileFeatureExternalNavigator> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public ExternalNavigatorFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public ProfileFeatureExternalNavigator get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by ProfilePresenter and the currency presenter. Each get() calls profilePreferences()
   * again.
   */
  private static class ProfilePreferencesFactory implements Provider<ProfilePreferences> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public ProfilePreferencesFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RateUsConditionsTrackerFactory implements Provider<RateUsConditionsTracker> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public RateUsConditionsTrackerFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public RateUsConditionsTracker get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.rateUsConditionsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RemoteConfigRepositoryFactory implements Provider<HlRemoteConfigRepository> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public RemoteConfigRepositoryFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public HlRemoteConfigRepository get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by both ProfilePresenter and every CurrencyComponentImpl, so a null from appRouter()
   * fails whichever presenter is built first.
   */
  private static class AppRouterFactory implements Provider<AppRouter> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public AppRouterFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryFactory implements Provider<SearchRepository> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public SearchRepositoryFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the profile and currency presenters. A null result throws when the first of them is
   * created, not when the component is built.
   */
  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public RxSchedulersFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProviderFactory implements Provider<StringProvider> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public StringProviderFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The last provider created in initialize(). Its get() runs only when a CurrencyComponentImpl
   * first builds its presenter.
   */
  private static class CurrencyRepositoryFactory implements Provider<CurrencyRepository> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public CurrencyRepositoryFactory(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public CurrencyRepository get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.currencyRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
