/*
 * Supplies an AmplitudeTracker for injection by passing the application, build info,
 * AmplitudeClient and analytics preferences to BaseAnalyticsModule.provideAmplitudeTracker. The
 * instance get() and the static provideAmplitudeTracker share one path: get() resolves the four
 * providers, in that order, and hands the values to the static method. The static method forwards
 * them to the module and rejects a null result.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.ixdelia.core.amplitude.AmplitudeClient;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideAmplitudeTrackerFactory implements Factory<AmplitudeTracker> {
  private final BaseAnalyticsModule module;

  private final Provider<Application> appProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<AmplitudeClient> amplitudeClientProvider;

  private final Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  public BaseAnalyticsModule_ProvideAmplitudeTrackerFactory(BaseAnalyticsModule module, Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider, Provider<AmplitudeClient> amplitudeClientProvider, Provider<AnalyticsPreferences> analyticsPreferencesProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.amplitudeClientProvider = amplitudeClientProvider;
    this.analyticsPreferencesProvider = analyticsPreferencesProvider;
  }

  @Override
  public AmplitudeTracker get() {
    // Nothing is cached here: every call resolves the providers and calls the module method again.
    // Any reuse of one tracker has to come from the module or from a caching wrapper around this
    // factory.
    return provideAmplitudeTracker(module, appProvider.get(), buildInfoProvider.get(), amplitudeClientProvider.get(), analyticsPreferencesProvider.get());
  }

  public static BaseAnalyticsModule_ProvideAmplitudeTrackerFactory create(BaseAnalyticsModule module, Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider, Provider<AmplitudeClient> amplitudeClientProvider, Provider<AnalyticsPreferences> analyticsPreferencesProvider) {
    return new BaseAnalyticsModule_ProvideAmplitudeTrackerFactory(module, appProvider, buildInfoProvider, amplitudeClientProvider, analyticsPreferencesProvider);
  }

  /**
   * Can be called without a factory when the arguments are already at hand. A null from the module
   * becomes a NullPointerException with the given message.
   */
  public static AmplitudeTracker provideAmplitudeTracker(BaseAnalyticsModule instance, Application app, BuildInfo buildInfo, AmplitudeClient amplitudeClient, AnalyticsPreferences analyticsPreferences) {
    return Preconditions.checkNotNull(instance.provideAmplitudeTracker(app, buildInfo, amplitudeClient, analyticsPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
