/*
 * Produces MobileTrackingService for injection. get() fetches an OkHttpClient from
 * okHttpClientProvider and delegates to the static provideMobileTrackingService, which calls the
 * module and fails on null. The static method can also be called directly with an already-built
 * client, bypassing the provider.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.mobiletracking.MobileTrackingService;

public final class NetworkModule_ProvideMobileTrackingServiceFactory implements Factory<MobileTrackingService> {
  public final NetworkModule module;

  /**
   * Queried anew on each get(), so whether successive services share one client depends on how
   * this provider is bound.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMobileTrackingServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MobileTrackingService get() {
    return provideMobileTrackingService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMobileTrackingServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMobileTrackingServiceFactory(module, okHttpClientProvider);
  }

  public static MobileTrackingService provideMobileTrackingService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideMobileTrackingService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
