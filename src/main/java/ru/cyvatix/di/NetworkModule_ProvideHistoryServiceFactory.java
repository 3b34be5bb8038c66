/*
 * Supplies HistoryService by passing an OkHttpClient from its provider to
 * NetworkModule.provideHistoryService. The static method lets a caller that already holds a client
 * skip the provider.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.history.HistoryService;

public final class NetworkModule_ProvideHistoryServiceFactory implements Factory<HistoryService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideHistoryServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public HistoryService get() {
    // The client is looked up on each call rather than at construction, so whatever
    // okHttpClientProvider returns at that moment is used.
    return provideHistoryService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideHistoryServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideHistoryServiceFactory(module, okHttpClientProvider);
  }

  public static HistoryService provideHistoryService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // checkNotNull returns a non-null service as is. On null it throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideHistoryService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
