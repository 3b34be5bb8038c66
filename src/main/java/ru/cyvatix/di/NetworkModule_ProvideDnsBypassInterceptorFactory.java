/*
 * Produces an Interceptor by handing the AsDns resolver from its provider to
 * NetworkModule.provideDnsBypassInterceptor. The default client builder factory takes both an
 * Interceptor and an AsDns as separate parameters.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.AsDns;

public final class NetworkModule_ProvideDnsBypassInterceptorFactory implements Factory<Interceptor> {
  public final NetworkModule module;

  public final Provider<AsDns> dnsProvider;

  public NetworkModule_ProvideDnsBypassInterceptorFactory(NetworkModule module,
      Provider<AsDns> dnsProvider) {
    this.module = module;
    this.dnsProvider = dnsProvider;
  }

  @Override
  public Interceptor get() {
    // AsDns is resolved from its provider on every call, and the module is called again each time.
    return provideDnsBypassInterceptor(module, dnsProvider.get());
  }

  public static NetworkModule_ProvideDnsBypassInterceptorFactory create(NetworkModule module, Provider<AsDns> dnsProvider) {
    return new NetworkModule_ProvideDnsBypassInterceptorFactory(module, dnsProvider);
  }

  public static Interceptor provideDnsBypassInterceptor(NetworkModule instance, AsDns dns) {
    // A null interceptor from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDnsBypassInterceptor(dns), "Cannot return null from a non-@Nullable @Provides method");
  }
}
