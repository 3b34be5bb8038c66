/*
 * Supplies FirebaseAnalytics for injection from the application and a token string. Both are read
 * from their providers on each get() and passed through the static provideFirebaseAnalytics to
 * BaseAnalyticsModule.provideFirebaseAnalytics.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final BaseAnalyticsModule module;

  private final Provider<Application> appProvider;

  private final Provider<String> tokenProvider;

  public BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory(BaseAnalyticsModule module, Provider<Application> appProvider, Provider<String> tokenProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The token is fetched on every call, so if its provider's value changes, later calls get the
    // newer token. Nothing is cached between calls, and the application is resolved before the
    // token.
    return provideFirebaseAnalytics(module, appProvider.get(), tokenProvider.get());
  }

  public static BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory create(BaseAnalyticsModule module, Provider<Application> appProvider, Provider<String> tokenProvider) {
    return new BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory(module, appProvider, tokenProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the given message.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(BaseAnalyticsModule instance, Application app, String token) {
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(app, token), "Cannot return null from a non-@Nullable @Provides method");
  }
}
