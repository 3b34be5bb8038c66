/*
 * Supplies a ShortUrlService that the module creates from an OkHttpClient and a Retrofit
 * CallAdapter.Factory. get() resolves the client, then the adapter factory, and passes both to the
 * static provideShortUrlService. That method calls the module and throws NullPointerException on a
 * null result.
 */
package com.calbelor.api.di;

import com.calbelor.api.shortener.ShortUrlService;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;

/**
 * Dagger-style factory for NetworkModule.provideShortUrlService, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideShortUrlServiceFactory implements Factory<ShortUrlService> {
  public final NetworkModule module;

  /**
   * An OkHttpClient, the type NetworkModule_ProvideDefaultOkHttpClientFactory supplies.
   */
  public final Provider<OkHttpClient> defaultOkHttpClientProvider;

  /**
   * The adapter factory given here decides how service calls are adapted;
   * ApiErrorCallAdapterFactory, for one, turns a failed Single into an ApiRequestError.
   */
  public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public NetworkModule_ProvideShortUrlServiceFactory(NetworkModule module, Provider<OkHttpClient> defaultOkHttpClientProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    this.module = module;
    this.defaultOkHttpClientProvider = defaultOkHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public ShortUrlService get() {
    return provideShortUrlService(module, defaultOkHttpClientProvider.get(), callAdapterFactoryProvider.get());
  }

  public static NetworkModule_ProvideShortUrlServiceFactory create(NetworkModule module, Provider<OkHttpClient> defaultOkHttpClientProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    return new NetworkModule_ProvideShortUrlServiceFactory(module, defaultOkHttpClientProvider, callAdapterFactoryProvider);
  }

  public static ShortUrlService provideShortUrlService(NetworkModule instance, OkHttpClient defaultOkHttpClient, CallAdapter.Factory callAdapterFactory) {
    ShortUrlService provided = instance.provideShortUrlService(defaultOkHttpClient, callAdapterFactory);
    // A null service fails here instead of on its first call.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
