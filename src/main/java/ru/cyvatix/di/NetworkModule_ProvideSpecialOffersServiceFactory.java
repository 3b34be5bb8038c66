/*
 * Supplies the SpecialOffersService. get() asks the provider for an OkHttpClient and calls
 * provideSpecialOffersService on the module given at construction. The static method runs the same
 * call on values already at hand and throws a NullPointerException when the module returns null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.special_offers.SpecialOffersService;

/**
 * Dagger factory for NetworkModule.provideSpecialOffersService: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideSpecialOffersServiceFactory implements Factory<SpecialOffersService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The constructor only stores the module and the provider; neither is used until get().
   */
  public NetworkModule_ProvideSpecialOffersServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SpecialOffersService get() {
    // Each get() fetches the client and calls the module again; the factory caches nothing.
    return provideSpecialOffersService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideSpecialOffersServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideSpecialOffersServiceFactory(module, okHttpClientProvider);
  }

  public static SpecialOffersService provideSpecialOffersService(NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideSpecialOffersService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
