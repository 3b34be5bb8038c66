/*
 * Supplies ShortUrlService by passing an OkHttpClient.Builder from okHttpClientBuilderProvider to
 * NetworkModule.provideShortUrlApiService. get() queries the provider on every call. It delegates
 * to the static method, which returns the module's service or throws a NullPointerException when
 * it is null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.short_url.ShortUrlService;

public final class NetworkModule_ProvideShortUrlApiServiceFactory implements Factory<ShortUrlService> {
  public final NetworkModule module;

  /**
   * Not touched by the constructor or create(); the first builder is requested only when get()
   * runs.
   */
  public final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public NetworkModule_ProvideShortUrlApiServiceFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public ShortUrlService get() {
    return provideShortUrlApiService(module, okHttpClientBuilderProvider.get());
  }

  public static NetworkModule_ProvideShortUrlApiServiceFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new NetworkModule_ProvideShortUrlApiServiceFactory(module, okHttpClientBuilderProvider);
  }

  public static ShortUrlService provideShortUrlApiService(NetworkModule instance,
      OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNull(instance.provideShortUrlApiService(okHttpClientBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
