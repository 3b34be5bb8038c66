/*
 * Dagger factory that builds a new NetworkErrorStringComposer on each get() call, taking a
 * DeviceDataProvider from the injected provider at that moment; create is a static shortcut for
 * the constructor.
 */
package ru.cyvatix.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;

public final class NetworkErrorStringComposer_Factory implements Factory<NetworkErrorStringComposer> {
  public final Provider<DeviceDataProvider> dataProvider;

  public NetworkErrorStringComposer_Factory(Provider<DeviceDataProvider> dataProvider) {  
    this.dataProvider = dataProvider;
  }

  @Override
  public NetworkErrorStringComposer get() {  
    return new NetworkErrorStringComposer(dataProvider.get());
  }

  public static NetworkErrorStringComposer_Factory create(Provider<DeviceDataProvider> dataProvider) {  
    return new NetworkErrorStringComposer_Factory(dataProvider);
  }
}
