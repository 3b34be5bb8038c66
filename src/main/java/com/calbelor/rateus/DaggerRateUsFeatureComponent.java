/*
 * Wires the rate-us screen's dependencies. A Builder takes the one required
 * RateUsFeatureDependencies, and construction runs initialize, which turns each dependency method
 * into a Provider. The analytics and presenter providers are wrapped in DoubleCheck, so within one
 * component, screenPresenter hands back the same RateUsPresenter on every call; that presenter is
 * built on the first call together with a single RateUsAnalytics. The remaining providers call
 * back into the dependencies object on each get and throw a NullPointerException on a null result.
 */
package com.calbelor.rateus;

import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.rateus.config.RateUsConfig;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.rateus.analytics.RateUsAnalytics;
import com.calbelor.rateus.analytics.RateUsAnalytics_Factory;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRateUsFeatureComponent implements RateUsFeatureComponent {
  /**
   * All provider fields are assigned once, inside initialize, and stay null until then.
   */
  public Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public Provider<RateUsAnalytics> rateUsAnalyticsProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<RateUsConfig> configProvider;

  public Provider<FeedbackEmailComposer> feedbackEmailComposerProvider;

  public Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<RateUsPresenter> rateUsPresenterProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that the
   * dependencies object is non-null.
   */
  private DaggerRateUsFeatureComponent(RateUsFeatureDependencies rateUsFeatureDependenciesParam) {

    initialize(rateUsFeatureDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures the current value of the provider fields passed to
   * it. For example, amplitudeTrackerProvider is set before rateUsAnalyticsProvider, and
   * rateUsPresenterProvider comes last, after all seven of its inputs. If a field were still null
   * when captured, the failure would appear only later, at get. No get is called here, so no
   * dependency method runs until the presenter is first requested.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final RateUsFeatureDependencies rateUsFeatureDependenciesParam) {
    this.amplitudeTrackerProvider =
        new DependencyAmplitudeTracker(rateUsFeatureDependenciesParam);
    // DoubleCheck memoizes the result, so the presenter and any later consumer share one
    // RateUsAnalytics per component.
    this.rateUsAnalyticsProvider =
        DoubleCheck.provider(RateUsAnalytics_Factory.create(amplitudeTrackerProvider));
    this.appRouterProvider = new DependencyAppRouter(rateUsFeatureDependenciesParam);
    this.configProvider = new DependencyConfig(rateUsFeatureDependenciesParam);
    this.feedbackEmailComposerProvider =
        new DependencyFeedbackEmailComposer(rateUsFeatureDependenciesParam);
    this.rateUsConditionsTrackerProvider =
        new DependencyRateUsConditionsTracker(rateUsFeatureDependenciesParam);
    this.rxSchedulersProvider = new DependencyRxSchedulers(rateUsFeatureDependenciesParam);
    this.stringProvider = new DependencyStringProvider(rateUsFeatureDependenciesParam);
    // Also memoized: the first screenPresenter call builds the presenter and, through it, the
    // analytics instance. Every later call returns that same object without touching the
    // dependency providers again.
    this.rateUsPresenterProvider =
        DoubleCheck.provider(
            RateUsPresenter_Factory.create(
                rateUsAnalyticsProvider,
                appRouterProvider,
                configProvider,
                feedbackEmailComposerProvider,
                rateUsConditionsTrackerProvider,
                rxSchedulersProvider,
                stringProvider));
  }

  /**
   * The first call triggers resolution of every presenter input, so a null returned by any
   * dependency method throws here rather than at build time.
   */
  @Override
  public RateUsPresenter screenPresenter() {
    return rateUsPresenterProvider.get();
  }

  /**
   * Collects the single required input. Calling build without setting it makes
   * checkBuilderRequirement throw instead of producing a component.
   */
  public static final class Builder {
    public RateUsFeatureDependencies rateUsFeatureDependencies;

    private Builder() {}

    /**
     * Rejects null immediately; calling this twice keeps only the latest value.
     */
    public Builder rateUsFeatureDependencies(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = Preconditions.checkNotNull(rateUsFeatureDependencies);
      return this;
    }

    public RateUsFeatureComponent build() {
      Preconditions.checkBuilderRequirement(rateUsFeatureDependencies, RateUsFeatureDependencies.class);
      return new DaggerRateUsFeatureComponent(rateUsFeatureDependencies);
    }
  }

  /**
   * Adapts one dependency method to a Provider. The six nested classes after it repeat this
   * pattern for the remaining inputs. The dependency method is invoked on every get with no
   * caching here, and a null result throws a NullPointerException carrying the given message.
   */
  private static class DependencyAmplitudeTracker implements Provider<AmplitudeTracker> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public DependencyAmplitudeTracker(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public AmplitudeTracker get() {
      return Preconditions.checkNotNull(rateUsFeatureDependencies.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependencyAppRouter implements Provider<AppRouter> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public DependencyAppRouter(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(rateUsFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the RateUsConfig passed to the presenter factory. It is not memoized itself, but
   * because the presenter is memoized, screenPresenter reaches it at most once per component.
   */
  private static class DependencyConfig implements Provider<RateUsConfig> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public DependencyConfig(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public RateUsConfig get() {
      return Preconditions.checkNotNull(rateUsFeatureDependencies.config(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependencyFeedbackEmailComposer implements Provider<FeedbackEmailComposer> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public DependencyFeedbackEmailComposer(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public FeedbackEmailComposer get() {
      return Preconditions.checkNotNull(rateUsFeatureDependencies.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependencyRateUsConditionsTracker implements Provider<RateUsConditionsTracker> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public DependencyRateUsConditionsTracker(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public RateUsConditionsTracker get() {
      return Preconditions.checkNotNull(rateUsFeatureDependencies.rateUsConditionsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependencyRxSchedulers implements Provider<RxSchedulers> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public DependencyRxSchedulers(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(rateUsFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Last of the presenter's inputs. Like the others, it is reached through screenPresenter only
   * while the memoized presenter is first being built.
   */
  private static class DependencyStringProvider implements Provider<StringProvider> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public DependencyStringProvider(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(rateUsFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
