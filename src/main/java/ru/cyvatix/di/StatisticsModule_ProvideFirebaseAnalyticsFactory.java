/*
 * Supplies FirebaseAnalytics by taking the Application from appProvider and passing it to the
 * stored StatisticsModule's provideFirebaseAnalytics. Each get() resolves the Application and
 * calls the module again. The factory keeps nothing between calls, and a null result throws
 * NullPointerException.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  public final StatisticsModule module;

  public final Provider<Application> appProvider;

  public StatisticsModule_ProvideFirebaseAnalyticsFactory(StatisticsModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The Application is fetched on each call, so the module always receives whatever the provider
    // currently supplies.
    return provideFirebaseAnalytics(module, appProvider.get());
  }

  public static StatisticsModule_ProvideFirebaseAnalyticsFactory create(StatisticsModule module, Provider<Application> appProvider) {
    return new StatisticsModule_ProvideFirebaseAnalyticsFactory(module, appProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(StatisticsModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
