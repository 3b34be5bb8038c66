/*
 * Builds DeviceDataProvider objects for Dagger from an Application provider and a
 * ClientDeviceInfoHeaderBuilder provider. Both are stored by the constructor or by create, and
 * each get() asks both for a value and returns a new DeviceDataProvider. Both statistics factories
 * in the search.stats package take a Provider<DeviceDataProvider> as input.
 */
package ru.cyvatix.source;

import android.app.Application;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDataProvider_Factory implements Factory<DeviceDataProvider> {
  public final Provider<Application> applicationProvider;

  public final Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider;

  public DeviceDataProvider_Factory(Provider<Application> applicationProvider, Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider) {
    this.applicationProvider = applicationProvider;
    this.clientDeviceInfoHeaderBuilderProvider = clientDeviceInfoHeaderBuilderProvider;
  }

  @Override
  public DeviceDataProvider get() {
    // The application is fetched before the header builder, matching the constructor's parameter
    // order.
    return new DeviceDataProvider(applicationProvider.get(), clientDeviceInfoHeaderBuilderProvider.get());
  }

  public static DeviceDataProvider_Factory create(Provider<Application> applicationProvider, Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider) {
    return new DeviceDataProvider_Factory(applicationProvider, clientDeviceInfoHeaderBuilderProvider);
  }
}
