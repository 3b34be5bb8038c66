/*
 * Turns a ClientDeviceInfoHeaderBuilder into an OkHttp Interceptor through
 * NetworkModule.provideClientDeviceInfoHeaderInterceptor. The result is typed only as Interceptor,
 * the same type that several Provider<Interceptor> parameters of the default client builder
 * factory expect.
 */
package ru.cyvatix.di;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory implements Factory<Interceptor> {
  public final NetworkModule module;

  public final Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider;

  public NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory(NetworkModule module,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider) {
    this.module = module;
    this.clientDeviceInfoHeaderBuilderProvider = clientDeviceInfoHeaderBuilderProvider;
  }

  @Override
  public Interceptor get() {
    // The header builder is requested from its provider on each call and handed straight to the
    // module. Nothing is cached here.
    return provideClientDeviceInfoHeaderInterceptor(module, clientDeviceInfoHeaderBuilderProvider.get());
  }

  public static NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory create(NetworkModule module,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider) {
    return new NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory(module, clientDeviceInfoHeaderBuilderProvider);
  }

  public static Interceptor provideClientDeviceInfoHeaderInterceptor(NetworkModule instance,
      ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideClientDeviceInfoHeaderInterceptor(clientDeviceInfoHeaderBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
