/*
 * Supplies DiscoverMinPricesService by passing an OkHttpClient from its provider to
 * NetworkModule.provideDiscoverMinPricesService. It receives a finished client, unlike
 * DiscoverService, which receives an OkHttpClient.Builder.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.discover.DiscoverMinPricesService;

public final class NetworkModule_ProvideDiscoverMinPricesServiceFactory implements Factory<DiscoverMinPricesService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideDiscoverMinPricesServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DiscoverMinPricesService get() {
    // The client is requested from okHttpClientProvider on every call and the module runs again.
    // This factory stores no service.
    return provideDiscoverMinPricesService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideDiscoverMinPricesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideDiscoverMinPricesServiceFactory(module, okHttpClientProvider);
  }

  public static DiscoverMinPricesService provideDiscoverMinPricesService(
      NetworkModule instance, OkHttpClient okHttpClient) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideDiscoverMinPricesService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
