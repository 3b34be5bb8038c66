/*
 * Assembles the profile feature's dependencies from thirteen upstream API objects handed to a
 * builder, then exposes each dependency through an accessor that forwards to the matching upstream
 * API. The builder rejects null in every setter, and build refuses to run until every slot has
 * been filled, so a component is never created half-wired. The component keeps the upstream
 * objects in final fields and asks them again on each accessor call, holding no cached results of
 * its own. Every accessor that returns an object fails fast with a NullPointerException if the
 * upstream API hands back null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.api.AccountApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi;
import com.calbelor.core.auth.CoreAuthApi;
import com.calbelor.core.auth.feature.AuthFeatureAvailability;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability;
import com.calbelor.core.email.CoreFeedbackEmailApi;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.rateus.CoreRateUsApi;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.dependencies.navigator.FeatureNavigatorApi;
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerProfileFeatureDependenciesComponent implements ProfileFeatureDependenciesComponent {
  /**
   * Upstream APIs held for the component's whole lifetime; each accessor reads exactly one of
   * these final fields, and applicationApi alone backs six accessors (version name, version code,
   * application, router, build info and remote config).
   */
  public final ApplicationApi applicationApi;

  public final NetworkApi networkApi;

  public final CoreAccountDataSyncApi coreAccountDataSyncApi;

  public final BaseAnalyticsApi baseAnalyticsApi;

  public final CoreAuthApi coreAuthApi;

  public final CalbelorSdkApi calbelorSdkApi;

  public final CoreDeveloperApi coreDeveloperApi;

  public final FeatureNavigatorApi featureNavigatorApi;

  public final CoreFeedbackEmailApi coreFeedbackEmailApi;

  public final CoreProfileApi coreProfileApi;

  public final CoreRateUsApi coreRateUsApi;

  public final CoreUtilsApi coreUtilsApi;

  /**
   * Private so the only way in is through Builder.build, which has already checked every argument
   * for null; the constructor therefore stores the values without checking them again.
   */
  private DaggerProfileFeatureDependenciesComponent(AppAnalyticsApi appAnalyticsApiParam,
      ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam,
      CoreAccountDataSyncApi coreAccountDataSyncApiParam, CoreAuthApi coreAuthApiParam,
      CoreDeveloperApi coreDeveloperApiParam, CoreFeedbackEmailApi coreFeedbackEmailApiParam,
      CoreProfileApi coreProfileApiParam, CoreRateUsApi coreRateUsApiParam,
      CoreUtilsApi coreUtilsApiParam, FeatureNavigatorApi featureNavigatorApiParam,
      CalbelorSdkApi calbelorSdkApiParam, NetworkApi networkApiParam) {

    this.applicationApi = applicationApiParam;
    this.networkApi = networkApiParam;
    this.coreAccountDataSyncApi = coreAccountDataSyncApiParam;
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.coreAuthApi = coreAuthApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.coreDeveloperApi = coreDeveloperApiParam;
    this.featureNavigatorApi = featureNavigatorApiParam;
    this.coreFeedbackEmailApi = coreFeedbackEmailApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreRateUsApi = coreRateUsApiParam;
    this.coreUtilsApi = coreUtilsApiParam;

  }

  /**
   * Starts with every slot empty; setters may be called in any order, and a repeated call simply
   * replaces the earlier value.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String appVersion() {
    // A null version string from applicationApi raises a NullPointerException carrying this
    // message here, instead of reaching the profile code.
    return Preconditions.checkNotNull(applicationApi.appVersion(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public int appVersionCode() {
    // An int cannot be null, so this is the one accessor in the component that forwards without a
    // null check.
    return applicationApi.appVersionCode();
  }

  @Override
  public AccountApi accountApi() {
    // The check runs on each call, not once at build time, so a null that networkApi returns later
    // still fails at this point.
    return Preconditions.checkNotNull(networkApi.accountApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsPreferences analyticsPreferences() {
    return Preconditions.checkNotNull(baseAnalyticsApi.analyticsPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthFeatureAvailability authAvailability() {
    // Only the availability flag comes from coreAuthApi; the auth processor below is drawn from
    // the account data sync API instead.
    return Preconditions.checkNotNull(coreAuthApi.authAvailability(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthProcessor authProcessor() {
    // Taken from coreAccountDataSyncApi rather than coreAuthApi, so swapping the auth API does not
    // change which processor the profile feature receives.
    return Preconditions.checkNotNull(coreAccountDataSyncApi.authProcessor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CurrencyRepository currencyRepository() {
    // Currency and, further down, search both come from the same calbelorSdkApi instance.
    return Preconditions.checkNotNull(calbelorSdkApi.currencyRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeveloperFeatureAvailability developerFeatureAvailability() {
    return Preconditions.checkNotNull(coreDeveloperApi.developerFeatureAvailability(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfileFeatureExternalNavigator externalNavigator() {
    // The interface calls this externalNavigator, but the value is the profile-specific navigator
    // that featureNavigatorApi provides.
    return Preconditions.checkNotNull(featureNavigatorApi.profileFeatureNavigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailComposer feedbackEmailComposer() {
    return Preconditions.checkNotNull(coreFeedbackEmailApi.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RateUsConditionsTracker rateUsConditionsTracker() {
    return Preconditions.checkNotNull(coreRateUsApi.rateUsConditionsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HlRemoteConfigRepository remoteConfigRepository() {
    // Remote config is read from applicationApi rather than from a separate API object, so it
    // shares a source with the version and build info.
    return Preconditions.checkNotNull(applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // Schedulers and the string provider both come from coreUtilsApi.
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Collects the upstream APIs through chained setters; its fields stay null until set, and build
   * relies on that null to detect a missing dependency.
   */
  public static final class Builder {
    public AppAnalyticsApi appAnalyticsApi;

    public ApplicationApi applicationApi;

    public BaseAnalyticsApi baseAnalyticsApi;

    public CoreAccountDataSyncApi coreAccountDataSyncApi;

    public CoreAuthApi coreAuthApi;

    public CoreDeveloperApi coreDeveloperApi;

    public CoreFeedbackEmailApi coreFeedbackEmailApi;

    public CoreProfileApi coreProfileApi;

    public CoreRateUsApi coreRateUsApi;

    public CoreUtilsApi coreUtilsApi;

    public FeatureNavigatorApi featureNavigatorApi;

    public CalbelorSdkApi calbelorSdkApi;

    public NetworkApi networkApi;

    private Builder() {
    }

    public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
      // A null argument throws a NullPointerException at the setter call itself rather than later,
      // when build runs.
      this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder baseAnalyticsApi(BaseAnalyticsApi baseAnalyticsApi) {
      this.baseAnalyticsApi = Preconditions.checkNotNull(baseAnalyticsApi);
      return this;
    }

    public Builder coreAccountDataSyncApi(CoreAccountDataSyncApi coreAccountDataSyncApi) {
      this.coreAccountDataSyncApi = Preconditions.checkNotNull(coreAccountDataSyncApi);
      return this;
    }

    public Builder coreAuthApi(CoreAuthApi coreAuthApi) {
      this.coreAuthApi = Preconditions.checkNotNull(coreAuthApi);
      return this;
    }

    public Builder coreDeveloperApi(CoreDeveloperApi coreDeveloperApi) {
      this.coreDeveloperApi = Preconditions.checkNotNull(coreDeveloperApi);
      return this;
    }

    public Builder coreFeedbackEmailApi(CoreFeedbackEmailApi coreFeedbackEmailApi) {
      this.coreFeedbackEmailApi = Preconditions.checkNotNull(coreFeedbackEmailApi);
      return this;
    }

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder coreRateUsApi(CoreRateUsApi coreRateUsApi) {
      this.coreRateUsApi = Preconditions.checkNotNull(coreRateUsApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder featureNavigatorApi(FeatureNavigatorApi featureNavigatorApi) {
      this.featureNavigatorApi = Preconditions.checkNotNull(featureNavigatorApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    /**
     * Checks the slots in this fixed order and stops at the first unset one; for example, if both
     * coreAuthApi and networkApi are missing, the IllegalStateException names only CoreAuthApi.
     */
    public ProfileFeatureDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreAccountDataSyncApi, CoreAccountDataSyncApi.class);
      Preconditions.checkBuilderRequirement(coreAuthApi, CoreAuthApi.class);
      Preconditions.checkBuilderRequirement(coreDeveloperApi, CoreDeveloperApi.class);
      Preconditions.checkBuilderRequirement(coreFeedbackEmailApi, CoreFeedbackEmailApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreRateUsApi, CoreRateUsApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(featureNavigatorApi, FeatureNavigatorApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      // Build does not clear the builder, so calling it twice returns two components that share
      // the same upstream objects.
      return new DaggerProfileFeatureDependenciesComponent(appAnalyticsApi, applicationApi, baseAnalyticsApi, coreAccountDataSyncApi, coreAuthApi, coreDeveloperApi, coreFeedbackEmailApi, coreProfileApi, coreRateUsApi, coreUtilsApi, featureNavigatorApi, calbelorSdkApi, networkApi);
    }
  }
}
