/*
 * Creates RegionalSettingsPresenter instances for Dagger from five providers: app preferences, app
 * statistics, the settings interactor, the region provider and the remote config repository. The
 * providers are stored when the factory is made and not read until get() is called. Each get()
 * then asks every provider again and passes the results to a new presenter. Because nothing is
 * cached here, each get() returns a separate presenter. create is a static shortcut to the
 * constructor that takes the same providers.
 */
package ru.cyvatix.ui.dialogs.regions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.screen.settings.SettingsInteractor;
import ru.cyvatix.statistics.AsAppStatistics;

public final class RegionalSettingsPresenter_Factory implements Factory<RegionalSettingsPresenter> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<AsAppStatistics> appStatisticsProvider;

  public final Provider<SettingsInteractor> settingsInteractorProvider;

  public final Provider<RegionProvider> regionProvider;

  public final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public RegionalSettingsPresenter_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<AsAppStatistics> appStatisticsProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<RegionProvider> regionProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.appStatisticsProvider = appStatisticsProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.regionProvider = regionProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public RegionalSettingsPresenter get() {
    // Arguments go in the presenter constructor's parameter order: preferences, statistics,
    // settings interactor, region provider, remote config. Changing that signature means changing
    // this call.
    return new RegionalSettingsPresenter(appPreferencesProvider.get(), appStatisticsProvider.get(), settingsInteractorProvider.get(), regionProvider.get(), remoteConfigRepositoryProvider.get());
  }

  /**
   * Wraps the same five providers as the constructor and does no extra work, so values are still
   * produced only when get() is called.
   */
  public static RegionalSettingsPresenter_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AsAppStatistics> appStatisticsProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<RegionProvider> regionProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new RegionalSettingsPresenter_Factory(appPreferencesProvider, appStatisticsProvider, settingsInteractorProvider, regionProvider, remoteConfigRepositoryProvider);
  }
}
