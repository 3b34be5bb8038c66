/*
 * Supplies GtmManager from three dependencies: the Application, AppPreferences and AppBuildInfo.
 * get() resolves them from their providers in that order and passes them, with the stored
 * StatisticsModule, to provideGtmManager. Nothing is cached, so repeated get() calls resolve all
 * three again and call the module again. A null result throws NullPointerException with the
 * @Provides message.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.utils.AppBuildInfo;

public final class StatisticsModule_ProvideGtmManagerFactory implements Factory<GtmManager> {
  public final StatisticsModule module;
  /**
   * The three providers are stored but not invoked at construction, so setting up the factory
   * builds neither preferences nor build info before a GtmManager is needed.
   */
  public final Provider<Application> applicationProvider;
  public final Provider<AppPreferences> appPreferencesProvider;
  public final Provider<AppBuildInfo> appBuildInfoProvider;

  public StatisticsModule_ProvideGtmManagerFactory(
      StatisticsModule module,
      Provider<Application> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
  }

  @Override
  public GtmManager get() {
    return provideGtmManager(
        module,
        applicationProvider.get(),
        appPreferencesProvider.get(),
        appBuildInfoProvider.get());
  }

  public static StatisticsModule_ProvideGtmManagerFactory create(
      StatisticsModule module,
      Provider<Application> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    return new StatisticsModule_ProvideGtmManagerFactory(module, applicationProvider, appPreferencesProvider, appBuildInfoProvider);
  }

  public static GtmManager provideGtmManager(
      StatisticsModule instance,
      Application application,
      AppPreferences appPreferences,
      AppBuildInfo appBuildInfo) {
    // The module call runs first, and checkNotNull inspects only its return value; the arguments
    // themselves are not checked here.
    return Preconditions.checkNotNull(instance.provideGtmManager(
        application,
        appPreferences,
        appBuildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
