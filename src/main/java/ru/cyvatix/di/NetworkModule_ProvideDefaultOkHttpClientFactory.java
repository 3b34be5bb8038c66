/*
 * Turns an OkHttpClient.Builder taken from its provider into an OkHttpClient through
 * NetworkModule.provideDefaultOkHttpClient. Provider<OkHttpClient> is what the min-prices,
 * discover min-prices, flight stats, history and Kiwi service factories in this package take.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideDefaultOkHttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideDefaultOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is fetched from its provider on each call, and this class keeps no built client.
    // Whether one client is shared therefore depends on how the binding is scoped, not on this
    // factory.
    return provideDefaultOkHttpClient(module, builderProvider.get());
  }

  public static NetworkModule_ProvideDefaultOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideDefaultOkHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient provideDefaultOkHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder) {
    // A null client from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDefaultOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
