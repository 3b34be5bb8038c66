/*
 * Dagger factory that builds a new EmailIntentWrapper on each get call. It holds four providers
 * and asks each of them for an instance only at that moment, not when the factory is constructed.
 */
package ru.cyvatix.utils.email;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class EmailIntentWrapper_Factory implements Factory<EmailIntentWrapper> {
  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<AppBuildInfo> appBuildInfoProvider;

  public final Provider<ProfileStorage> profileStorageProvider;

  public final Provider<UserIdentificationPrefs> userPrefsProvider;

  public EmailIntentWrapper_Factory(Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppBuildInfo> appBuildInfoProvider, Provider<ProfileStorage> profileStorageProvider,
      Provider<UserIdentificationPrefs> userPrefsProvider) {
    this.deviceDataProvider = deviceDataProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public EmailIntentWrapper get() {
    // The argument order must match the EmailIntentWrapper constructor: device data, build info,
    // profile storage, then user identification prefs.
    return new EmailIntentWrapper(deviceDataProvider.get(), appBuildInfoProvider.get(), profileStorageProvider.get(), userPrefsProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers; none of them is queried until get
   * runs.
   */
  public static EmailIntentWrapper_Factory create(Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppBuildInfo> appBuildInfoProvider, Provider<ProfileStorage> profileStorageProvider,
      Provider<UserIdentificationPrefs> userPrefsProvider) {
    return new EmailIntentWrapper_Factory(deviceDataProvider, appBuildInfoProvider, profileStorageProvider, userPrefsProvider);
  }
}
