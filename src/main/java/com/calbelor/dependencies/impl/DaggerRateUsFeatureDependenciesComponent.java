/*
 * Wires the rate-us feature from five upstream API objects plus a RateUsFeatureModule, all
 * supplied through a builder that rejects nulls and refuses to build until all six are set. Six of
 * the seven accessors forward straight to an upstream API and fail with a NullPointerException if
 * it returns null. The config accessor differs: it obtains RateUsConfig from the module through a
 * factory call on each request, so the config depends on the module instance given to the builder.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.email.CoreFeedbackEmailApi;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.rateus.CoreRateUsApi;
import com.calbelor.core.rateus.config.RateUsConfig;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerRateUsFeatureDependenciesComponent implements RateUsFeatureDependenciesComponent {
  public final BaseAnalyticsApi baseAnalyticsApi;

  public final ApplicationApi applicationApi;

  /**
   * The only field that holds a module rather than an upstream API; config reads from it on every
   * call.
   */
  public final RateUsFeatureModule rateUsFeatureModule;

  public final CoreFeedbackEmailApi coreFeedbackEmailApi;

  public final CoreRateUsApi coreRateUsApi;

  public final CoreUtilsApi coreUtilsApi;

  /**
   * Private so components are created only through Builder.build, after every argument has passed
   * its checks.
   */
  private DaggerRateUsFeatureDependenciesComponent(RateUsFeatureModule rateUsFeatureModuleParam,
      ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam,
      CoreUtilsApi coreUtilsApiParam, CoreFeedbackEmailApi coreFeedbackEmailApiParam,
      CoreRateUsApi coreRateUsApiParam) {

    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.rateUsFeatureModule = rateUsFeatureModuleParam;
    this.coreFeedbackEmailApi = coreFeedbackEmailApiParam;
    this.coreRateUsApi = coreRateUsApiParam;
    this.coreUtilsApi = coreUtilsApiParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RateUsConfig config() {
    // This component performs no null check of its own here; it passes the stored module to the
    // factory each time the config is requested.
    return RateUsFeatureModule_ProvideConfigFactory.provideConfig(rateUsFeatureModule);
  }

  @Override
  public FeedbackEmailComposer feedbackEmailComposer() {
    return Preconditions.checkNotNull(coreFeedbackEmailApi.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RateUsConditionsTracker rateUsConditionsTracker() {
    // The check runs on every call, so a null returned by coreRateUsApi at any point fails here
    // rather than inside the feature.
    return Preconditions.checkNotNull(coreRateUsApi.rateUsConditionsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // Schedulers and the string provider below both come from the same coreUtilsApi instance.
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Holds each dependency until build; a slot left null is how build detects that a setter was
   * skipped.
   */
  public static final class Builder {
    public RateUsFeatureModule rateUsFeatureModule;

    public ApplicationApi applicationApi;

    public BaseAnalyticsApi baseAnalyticsApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreFeedbackEmailApi coreFeedbackEmailApi;

    public CoreRateUsApi coreRateUsApi;

    private Builder() {
    }

    public Builder rateUsFeatureModule(RateUsFeatureModule rateUsFeatureModule) {
      // A null module throws a NullPointerException at once, so the missing value is reported at
      // the call that passed it.
      this.rateUsFeatureModule = Preconditions.checkNotNull(rateUsFeatureModule);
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

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder coreFeedbackEmailApi(CoreFeedbackEmailApi coreFeedbackEmailApi) {
      this.coreFeedbackEmailApi = Preconditions.checkNotNull(coreFeedbackEmailApi);
      return this;
    }

    public Builder coreRateUsApi(CoreRateUsApi coreRateUsApi) {
      this.coreRateUsApi = Preconditions.checkNotNull(coreRateUsApi);
      return this;
    }

    /**
     * Checks run in this order and stop at the first empty slot; with both the module and
     * coreRateUsApi missing, the IllegalStateException names only RateUsFeatureModule.
     */
    public RateUsFeatureDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(rateUsFeatureModule, RateUsFeatureModule.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreFeedbackEmailApi, CoreFeedbackEmailApi.class);
      Preconditions.checkBuilderRequirement(coreRateUsApi, CoreRateUsApi.class);
      return new DaggerRateUsFeatureDependenciesComponent(rateUsFeatureModule, applicationApi, baseAnalyticsApi, coreUtilsApi, coreFeedbackEmailApi, coreRateUsApi);
    }
  }
}
