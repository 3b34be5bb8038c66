/*
 * Builds an OkHttpClient by handing the module a Builder that get() draws from builderProvider, so
 * each call asks the provider afresh. The static method wraps the module call with a null check
 * and can also be called directly with a ready Builder.
 */
package com.calbelor.api.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger-style factory for NetworkModule.provideDefaultOkHttpClient, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideDefaultOkHttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  /**
   * Yields the OkHttpClient.Builder type that NetworkModule_ProvideOkHttpClientBuilderFactory
   * produces, and is resolved only inside get().
   */
  public final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideDefaultOkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideDefaultOkHttpClient(module, builderProvider.get());
  }

  public static NetworkModule_ProvideDefaultOkHttpClientFactory create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideDefaultOkHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient provideDefaultOkHttpClient(NetworkModule instance, OkHttpClient.Builder builder) {
    OkHttpClient provided = instance.provideDefaultOkHttpClient(builder);
    // A null from the module becomes a NullPointerException here instead of reaching the client's
    // users.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
