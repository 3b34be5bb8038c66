/*
 * Produces PlanesService by passing an OkHttpClient from clientProvider to
 * NetworkModule.providePlanesService. get() queries the provider once per call and delegates to
 * the static method, which null-checks the module's result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.planes.PlanesService;

public final class NetworkModule_ProvidePlanesServiceFactory implements Factory<PlanesService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvidePlanesServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public PlanesService get() {
    return providePlanesService(module, clientProvider.get());
  }

  public static NetworkModule_ProvidePlanesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvidePlanesServiceFactory(module, clientProvider);
  }

  public static PlanesService providePlanesService(NetworkModule instance,
      OkHttpClient client) {
    // The message states the rule enforced here: the module method is not marked nullable, so a
    // null return ends in a NullPointerException.
    return Preconditions.checkNotNull(instance.providePlanesService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
