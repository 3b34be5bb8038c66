/*
 * Supplies a FirebaseTracker for injection by handing a FirebaseAnalytics and a token string to
 * BaseAnalyticsModule.provideFirebaseTracker. The FirebaseAnalytics comes from analyticsProvider.
 * If that is a non-caching provider, such as the ProvideFirebaseAnalytics factory, each get() here
 * also calls provideFirebaseAnalytics again.
 */
package com.calbelor.analytics.di;

import com.calbelor.analytics.network.FirebaseTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideFirebaseTrackerFactory implements Factory<FirebaseTracker> {
  private final BaseAnalyticsModule module;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<String> tokenProvider;

  public BaseAnalyticsModule_ProvideFirebaseTrackerFactory(BaseAnalyticsModule module, Provider<FirebaseAnalytics> analyticsProvider, Provider<String> tokenProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public FirebaseTracker get() {
    // The analytics provider is resolved before the token provider, so if the first throws, the
    // second is never asked. A null result from the module becomes a NullPointerException.
    return provideFirebaseTracker(module, analyticsProvider.get(), tokenProvider.get());
  }

  public static BaseAnalyticsModule_ProvideFirebaseTrackerFactory create(BaseAnalyticsModule module, Provider<FirebaseAnalytics> analyticsProvider, Provider<String> tokenProvider) {
    return new BaseAnalyticsModule_ProvideFirebaseTrackerFactory(module, analyticsProvider, tokenProvider);
  }

  public static FirebaseTracker provideFirebaseTracker(BaseAnalyticsModule instance, FirebaseAnalytics analytics, String token) {
    return Preconditions.checkNotNull(instance.provideFirebaseTracker(analytics, token), "Cannot return null from a non-@Nullable @Provides method");
  }
}
