/*
 * Supplies the AeroflotService. get() takes an OkHttpClient from its provider and calls
 * provideAeroflotService on the module held since construction. Callers with a client already
 * built can use the static method instead, which applies the same non-null check.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.assistedbooking.aeroflot.AeroflotService;

/**
 * Dagger factory for NetworkModule.provideAeroflotService: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideAeroflotServiceFactory implements Factory<AeroflotService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideAeroflotServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AeroflotService get() {
    // Every get() calls the module again; this factory keeps no result.
    return provideAeroflotService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideAeroflotServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideAeroflotServiceFactory(module, okHttpClientProvider);
  }

  public static AeroflotService provideAeroflotService(NetworkModule instance, OkHttpClient okHttpClient) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // service.
    return Preconditions.checkNotNull(instance.provideAeroflotService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
