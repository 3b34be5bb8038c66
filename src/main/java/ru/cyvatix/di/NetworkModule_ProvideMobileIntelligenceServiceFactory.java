/*
 * Builds MobileIntelligenceApi.Service by passing an OkHttpClient from okHttpClientProvider to
 * NetworkModule.provideMobileIntelligenceService. create() and the constructor only store the
 * module and provider. The client is requested later, inside get(), so the provider is not touched
 * until the service is first needed.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;

public final class NetworkModule_ProvideMobileIntelligenceServiceFactory implements Factory<MobileIntelligenceApi.Service> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMobileIntelligenceServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MobileIntelligenceApi.Service get() {
    return provideMobileIntelligenceService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMobileIntelligenceServiceFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMobileIntelligenceServiceFactory(module, okHttpClientProvider);
  }

  public static MobileIntelligenceApi.Service provideMobileIntelligenceService(
      NetworkModule instance, OkHttpClient okHttpClient) {
    // checkNotNull throws a NullPointerException carrying the quoted message if the module returns
    // null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideMobileIntelligenceService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
