/*
 * Supplies the OkHttpClient built for auth. get() takes an OkHttpClient.Builder from its provider
 * and passes it to provideAuthOkHttpClient on the module stored at construction. The static method
 * does the same for a builder already at hand.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for NetworkModule.provideAuthOkHttpClient: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideAuthOkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() fetches a builder and calls the module again; this class keeps no client.
    return provideAuthOkHttpClient(module, builderProvider.get());
  }

  public static NetworkModule_ProvideAuthOkHttpClientFactory create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideAuthOkHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient provideAuthOkHttpClient(NetworkModule instance, OkHttpClient.Builder builder) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideAuthOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
