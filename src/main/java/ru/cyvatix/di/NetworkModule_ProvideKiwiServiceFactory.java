/*
 * Supplies KiwiService by passing an OkHttpClient from its provider to
 * NetworkModule.provideKiwiService. Like the other built-client service factories here, it adds no
 * logic beyond the null check.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.assistedbooking.kiwi.KiwiService;

public final class NetworkModule_ProvideKiwiServiceFactory implements Factory<KiwiService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideKiwiServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public KiwiService get() {
    // Each call resolves the client again and calls the module again. No instance is stored.
    return provideKiwiService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideKiwiServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideKiwiServiceFactory(module, okHttpClientProvider);
  }

  public static KiwiService provideKiwiService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // A null result from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideKiwiService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
