/*
 * Supplies ProfileService by running NetworkModule.provideProfileService with an OkHttpClient
 * obtained from okHttpClientProvider. This class caches nothing, so each get() fetches the client
 * and calls the module again. The static helper turns a null result into a NullPointerException.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.profile.ProfileService;

public final class NetworkModule_ProvideProfileServiceFactory implements Factory<ProfileService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideProfileServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ProfileService get() {
    // The client is resolved here rather than in the constructor, so it is requested only when a
    // ProfileService is actually asked for.
    return provideProfileService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideProfileServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideProfileServiceFactory(module, okHttpClientProvider);
  }

  public static ProfileService provideProfileService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideProfileService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
