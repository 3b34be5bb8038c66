/*
 * Dagger factory that builds a DevSettingsHostInterceptor from a DevSettings provider. The
 * constructor only stores the provider, and get asks it afresh on each call, so the provider's
 * scope decides whether interceptors share one DevSettings. create is a static shorthand for the
 * constructor.
 */
package ru.cyvatix.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.DevSettings;

public final class DevSettingsHostInterceptor_Factory implements Factory<DevSettingsHostInterceptor> {
  public final Provider<DevSettings> devSettingsProvider;

  public DevSettingsHostInterceptor_Factory(Provider<DevSettings> devSettingsProvider) {
    this.devSettingsProvider = devSettingsProvider;
  }

  /**
   * Each call resolves the dependencies and returns a new DevSettingsHostInterceptor.
   */
  @Override
  public DevSettingsHostInterceptor get() {
    return new DevSettingsHostInterceptor(devSettingsProvider.get());
  }

  public static DevSettingsHostInterceptor_Factory create(Provider<DevSettings> devSettingsProvider) {
    return new DevSettingsHostInterceptor_Factory(devSettingsProvider);
  }
}
