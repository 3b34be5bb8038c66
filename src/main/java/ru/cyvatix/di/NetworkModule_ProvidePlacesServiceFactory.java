/*
 * Supplies PlacesService by giving NetworkModule.providePlacesService an OkHttpClient.Builder
 * rather than a finished client. get() pulls a builder from builderProvider on each call. It
 * passes the builder to the static method, which returns the module's service or throws on null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.places.PlacesService;

public final class NetworkModule_ProvidePlacesServiceFactory implements Factory<PlacesService> {
  public final NetworkModule module;

  /**
   * Whether each get() receives a separate builder or a shared one is decided by how this provider
   * is bound.
   */
  public final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvidePlacesServiceFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public PlacesService get() {
    return providePlacesService(module, builderProvider.get());
  }

  public static NetworkModule_ProvidePlacesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvidePlacesServiceFactory(module, builderProvider);
  }

  public static PlacesService providePlacesService(NetworkModule instance,
      OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.providePlacesService(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
