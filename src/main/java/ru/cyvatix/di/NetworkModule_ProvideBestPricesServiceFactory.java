/*
 * Supplies the BestPricesService. get() asks its provider for an OkHttpClient and passes it to
 * provideBestPricesService on the module instance kept since construction. Callers with a client
 * already built can use the static method, which makes the same call with the same non-null check.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.bestprices.BestPricesService;

/**
 * Dagger factory for NetworkModule.provideBestPricesService: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideBestPricesServiceFactory implements Factory<BestPricesService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideBestPricesServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BestPricesService get() {
    // Runs the module method on every call; no result is kept here.
    return provideBestPricesService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideBestPricesServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideBestPricesServiceFactory(module, okHttpClientProvider);
  }

  public static BestPricesService provideBestPricesService(NetworkModule instance, OkHttpClient okHttpClient) {
    // Turns a null from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideBestPricesService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
