/*
 * Supplies a DeviceInfo by taking the Application from applicationProvider and passing it to
 * CoreUtilsModule.provideDeviceInfo. Each get() call fetches the Application and calls the module
 * again, and no result is kept here.
 */
package com.calbelor.utils.di;

import android.app.Application;

import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreUtilsModule_ProvideDeviceInfoFactory implements Factory<DeviceInfo> {
  public final CoreUtilsModule module;

  public final Provider<Application> applicationProvider;

  public CoreUtilsModule_ProvideDeviceInfoFactory(CoreUtilsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceInfo get() {
    return provideDeviceInfo(module, applicationProvider.get());
  }

  public static CoreUtilsModule_ProvideDeviceInfoFactory create(
      CoreUtilsModule module, Provider<Application> applicationProvider) {
    return new CoreUtilsModule_ProvideDeviceInfoFactory(module, applicationProvider);
  }

  public static DeviceInfo provideDeviceInfo(CoreUtilsModule instance, Application application) {
    DeviceInfo provided = instance.provideDeviceInfo(application);
    // A null module result is turned into a NullPointerException, so callers of get() never
    // receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
