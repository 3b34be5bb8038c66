/*
 * Creates ProfilePresenter instances from seventeen injected providers. The constructor and create
 * only store the providers. get() resolves them in constructor order and passes the results to the
 * presenter, which takes eighteen arguments because the external navigator is passed twice.
 * Nothing is cached, so every get() builds a new presenter. Whether two presenters share a
 * dependency depends on how that dependency's binding is scoped.
 */
package com.calbelor.feature.profile.main;

import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.core.auth.feature.AuthFeatureAvailability;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.feature.profile.di.ProfileFeatureComponent;
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so no dependency is resolved until get() is called.
 */
public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  /**
   * The version name and version code reach the presenter by position alone. Swapping two
   * same-typed providers would still compile and pass the wrong values.
   */
  public final Provider<String> appVersionProvider;

  public final Provider<Integer> appVersionCodeProvider;

  /**
   * Gives the presenter the feature component itself, so the presenter holds a reference to that
   * component.
   */
  public final Provider<ProfileFeatureComponent> featureComponentProvider;

  public final Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  public final Provider<AuthFeatureAvailability> authFeatureAvailabilityProvider;

  public final Provider<AuthProcessor> authProcessorProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<DeveloperFeatureAvailability> developerFeatureAvailabilityProvider;

  public final Provider<FeedbackEmailComposer> emailComposerProvider;

  /**
   * Called twice in every get(), once for each navigator parameter.
   */
  public final Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  public final Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  public final Provider<AppRouter> routerProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<StringProvider> stringProviderProvider;

  /**
   * Parameter order must match create and the argument order in get(). Each field is assigned once
   * and only read afterwards.
   */
  public ProfilePresenter_Factory(Provider<String> appVersionProvider,
      Provider<Integer> appVersionCodeProvider,
      Provider<ProfileFeatureComponent> featureComponentProvider,
      Provider<AnalyticsPreferences> analyticsPreferencesProvider,
      Provider<AuthFeatureAvailability> authFeatureAvailabilityProvider,
      Provider<AuthProcessor> authProcessorProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeveloperFeatureAvailability> developerFeatureAvailabilityProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppRouter> routerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StringProvider> stringProviderProvider) {
    this.appVersionProvider = appVersionProvider;
    this.appVersionCodeProvider = appVersionCodeProvider;
    this.featureComponentProvider = featureComponentProvider;
    this.analyticsPreferencesProvider = analyticsPreferencesProvider;
    this.authFeatureAvailabilityProvider = authFeatureAvailabilityProvider;
    this.authProcessorProvider = authProcessorProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.developerFeatureAvailabilityProvider = developerFeatureAvailabilityProvider;
    this.emailComposerProvider = emailComposerProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rateUsConditionsTrackerProvider = rateUsConditionsTrackerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.routerProvider = routerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  /**
   * Every call asks every provider again, so a failure in any provider propagates from here and no
   * presenter is made. Because the external navigator provider is called twice, an unscoped
   * binding gives the two navigator parameters two separate instances.
   */
  @Override
  public ProfilePresenter get() {
    // The one external navigator binding fills both navigator parameters of the constructor.
    return new ProfilePresenter(appVersionProvider.get(), appVersionCodeProvider.get(), featureComponentProvider.get(), analyticsPreferencesProvider.get(), authFeatureAvailabilityProvider.get(), authProcessorProvider.get(), buildInfoProvider.get(), developerFeatureAvailabilityProvider.get(), emailComposerProvider.get(), externalNavigatorProvider.get(), externalNavigatorProvider.get(), profilePreferencesProvider.get(), rateUsConditionsTrackerProvider.get(), remoteConfigRepositoryProvider.get(), routerProvider.get(), searchRepositoryProvider.get(), rxSchedulersProvider.get(), stringProviderProvider.get());
  }

  /**
   * Equivalent to the constructor and takes the providers in the same order.
   */
  public static ProfilePresenter_Factory create(Provider<String> appVersionProvider,
      Provider<Integer> appVersionCodeProvider,
      Provider<ProfileFeatureComponent> featureComponentProvider,
      Provider<AnalyticsPreferences> analyticsPreferencesProvider,
      Provider<AuthFeatureAvailability> authFeatureAvailabilityProvider,
      Provider<AuthProcessor> authProcessorProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeveloperFeatureAvailability> developerFeatureAvailabilityProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppRouter> routerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StringProvider> stringProviderProvider) {
    return new ProfilePresenter_Factory(appVersionProvider, appVersionCodeProvider, featureComponentProvider, analyticsPreferencesProvider, authFeatureAvailabilityProvider, authProcessorProvider, buildInfoProvider, developerFeatureAvailabilityProvider, emailComposerProvider, externalNavigatorProvider, profilePreferencesProvider, rateUsConditionsTrackerProvider, remoteConfigRepositoryProvider, routerProvider, searchRepositoryProvider, rxSchedulersProvider, stringProviderProvider);
  }
}
