/*
 * Supplies a FlurryTracker for injection. It passes the application and build info to
 * BaseAnalyticsModule.provideFlurryTracker through the static provideFlurryTracker, which turns a
 * null result into a NullPointerException with the given message.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.calbelor.analytics.network.FlurryTracker;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideFlurryTrackerFactory implements Factory<FlurryTracker> {
  private final BaseAnalyticsModule module;

  private final Provider<Application> appProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public BaseAnalyticsModule_ProvideFlurryTrackerFactory(BaseAnalyticsModule module, Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public FlurryTracker get() {
    // Resolves both providers, application first, and calls the module again on every call; no
    // tracker is kept between calls.
    return provideFlurryTracker(module, appProvider.get(), buildInfoProvider.get());
  }

  public static BaseAnalyticsModule_ProvideFlurryTrackerFactory create(BaseAnalyticsModule module, Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider) {
    return new BaseAnalyticsModule_ProvideFlurryTrackerFactory(module, appProvider, buildInfoProvider);
  }

  /**
   * Can be called without a factory when the application and build info are already at hand.
   */
  public static FlurryTracker provideFlurryTracker(BaseAnalyticsModule instance, Application app, BuildInfo buildInfo) {
    return Preconditions.checkNotNull(instance.provideFlurryTracker(app, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
