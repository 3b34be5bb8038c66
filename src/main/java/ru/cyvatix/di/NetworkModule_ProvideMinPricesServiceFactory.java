/*
 * Supplies MinPricesService by handing an OkHttpClient from its provider to
 * NetworkModule.provideMinPricesService. It is separate from DiscoverMinPricesService, which has
 * its own factory and module method, although both take a built client.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.min_prices.MinPricesService;

public final class NetworkModule_ProvideMinPricesServiceFactory implements Factory<MinPricesService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMinPricesServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MinPricesService get() {
    // The client is fetched from okHttpClientProvider on every call and the module runs again.
    // This factory keeps no service.
    return provideMinPricesService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMinPricesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMinPricesServiceFactory(module, okHttpClientProvider);
  }

  public static MinPricesService provideMinPricesService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // checkNotNull passes a non-null service through. On null it throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideMinPricesService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
