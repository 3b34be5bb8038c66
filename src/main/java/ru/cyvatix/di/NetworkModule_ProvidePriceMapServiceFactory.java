/*
 * Builds PriceMapService from an OkHttpClient.Builder via NetworkModule.providePriceMapService.
 * create() and the constructor only store the module and the builder provider. get() asks that
 * provider for a builder each time and hands it to the static method, which returns the module's
 * result or throws when it is null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.price_map.PriceMapService;

public final class NetworkModule_ProvidePriceMapServiceFactory implements Factory<PriceMapService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public NetworkModule_ProvidePriceMapServiceFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public PriceMapService get() {
    return providePriceMapService(module, okHttpClientBuilderProvider.get());
  }

  public static NetworkModule_ProvidePriceMapServiceFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new NetworkModule_ProvidePriceMapServiceFactory(module, okHttpClientBuilderProvider);
  }

  /**
   * Usable without a provider when a builder is already at hand; the same null check applies.
   */
  public static PriceMapService providePriceMapService(NetworkModule instance,
      OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNull(instance.providePriceMapService(okHttpClientBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
