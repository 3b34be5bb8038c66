/*
 * Builds a RateUsPresenter from seven providers that are stored when the factory is made. Each
 * get() call asks every provider for a value and passes the values to a new presenter, so this
 * factory never caches a presenter. Whether a provider hands back a shared dependency or a new one
 * depends on that provider. create() reaches the same constructor with the same argument order.
 */
package com.calbelor.rateus;

import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.rateus.config.RateUsConfig;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.rateus.analytics.RateUsAnalytics;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsPresenter_Factory implements Factory<RateUsPresenter> {
  private final Provider<RateUsAnalytics> analyticsProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<RateUsConfig> configProvider;

  private final Provider<FeedbackEmailComposer> emailComposerProvider;

  private final Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<StringProvider> stringProviderProvider;

  /**
   * The providers are only stored here, so building the factory creates none of the presenter's
   * dependencies.
   */
  public RateUsPresenter_Factory(Provider<RateUsAnalytics> analyticsProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<RateUsConfig> configProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StringProvider> stringProviderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appRouterProvider = appRouterProvider;
    this.configProvider = configProvider;
    this.emailComposerProvider = emailComposerProvider;
    this.rateUsConditionsTrackerProvider = rateUsConditionsTrackerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public RateUsPresenter get() {
    // Every call constructs a new presenter and calls get() on all seven providers in the
    // constructor's parameter order: analytics, router, config, email composer, conditions
    // tracker, schedulers, strings.
    return new RateUsPresenter(analyticsProvider.get(), appRouterProvider.get(), configProvider.get(), emailComposerProvider.get(), rateUsConditionsTrackerProvider.get(), rxSchedulersProvider.get(), stringProviderProvider.get());
  }

  public static RateUsPresenter_Factory create(Provider<RateUsAnalytics> analyticsProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<RateUsConfig> configProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StringProvider> stringProviderProvider) {
    // This is the static form of the constructor and adds no checks of its own.
    return new RateUsPresenter_Factory(analyticsProvider, appRouterProvider, configProvider, emailComposerProvider, rateUsConditionsTrackerProvider, rxSchedulersProvider, stringProviderProvider);
  }
}
