/*
 * Supplies MobileInfoApi.Service to the dependency graph by asking NetworkModule to build it from
 * an OkHttpClient. get() resolves the client through okHttpClientProvider on each call and hands
 * it to the static provideMobileInfoService, which forwards to the module and rejects a null
 * result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;

public final class NetworkModule_ProvideMobileInfoServiceFactory implements Factory<MobileInfoApi.Service> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMobileInfoServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MobileInfoApi.Service get() {
    // Nothing is cached here, so every get() call runs the module method again with whatever
    // client the provider returns.
    return provideMobileInfoService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMobileInfoServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMobileInfoServiceFactory(module, okHttpClientProvider);
  }

  public static MobileInfoApi.Service provideMobileInfoService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideMobileInfoService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
