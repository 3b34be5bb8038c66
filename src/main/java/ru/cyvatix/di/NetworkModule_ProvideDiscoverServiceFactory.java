/*
 * Supplies DiscoverService by passing an OkHttpClient.Builder, not a built client, to
 * NetworkModule.provideDiscoverService. The module then decides how the client for this service is
 * finished.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.discover.DiscoverService;

public final class NetworkModule_ProvideDiscoverServiceFactory implements Factory<DiscoverService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideDiscoverServiceFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public DiscoverService get() {
    // Each call requests a builder from builderProvider and calls the module again. No service
    // instance is kept here.
    return provideDiscoverService(module, builderProvider.get());
  }

  public static NetworkModule_ProvideDiscoverServiceFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideDiscoverServiceFactory(module, builderProvider);
  }

  public static DiscoverService provideDiscoverService(NetworkModule instance,
      OkHttpClient.Builder builder) {
    // checkNotNull returns a non-null service unchanged. On null it throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideDiscoverService(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
