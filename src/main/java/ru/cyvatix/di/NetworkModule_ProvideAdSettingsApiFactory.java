/*
 * Supplies the AdSettingsApi. get() asks the provider for an OkHttpClient and passes it to
 * provideAdSettingsApi on the module instance given at construction. The static method does the
 * same with values already at hand and throws a NullPointerException if the module returns null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.ads.AdSettingsApi;

/**
 * Dagger factory for NetworkModule.provideAdSettingsApi: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideAdSettingsApiFactory implements Factory<AdSettingsApi> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideAdSettingsApiFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AdSettingsApi get() {
    // The client is fetched on each call, so nothing here is cached between calls.
    return provideAdSettingsApi(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideAdSettingsApiFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideAdSettingsApiFactory(module, okHttpClientProvider);
  }

  public static AdSettingsApi provideAdSettingsApi(NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideAdSettingsApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
