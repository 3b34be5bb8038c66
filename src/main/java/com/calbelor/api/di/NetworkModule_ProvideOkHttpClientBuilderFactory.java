/*
 * Supplies the OkHttpClient.Builder that the module configures from BuildInfo, the HTTP Cache and
 * an HttpLoggingInterceptor. get() resolves its three providers in that order and passes the
 * values to the static provideOkHttpClientBuilder, which calls the module and throws on null. The
 * Builder it yields is the type NetworkModule_ProvideDefaultOkHttpClientFactory takes through its
 * builderProvider.
 */
package com.calbelor.api.di;

import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger-style factory for NetworkModule.provideOkHttpClientBuilder, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final NetworkModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  /**
   * A Cache of the type NetworkModule_ProvideHttpCacheFactory supplies.
   */
  public final Provider<Cache> cacheProvider;

  /**
   * An interceptor of the type NetworkModule_ProvideHttpLoggingInterceptorFactory supplies.
   */
  public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientBuilderFactory(NetworkModule module, Provider<BuildInfo> buildInfoProvider, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.cacheProvider = cacheProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each call yields whatever Builder the module returns this time; nothing is cached here.
    return provideOkHttpClientBuilder(module, buildInfoProvider.get(), cacheProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientBuilderFactory create(NetworkModule module, Provider<BuildInfo> buildInfoProvider, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientBuilderFactory(module, buildInfoProvider, cacheProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule instance, BuildInfo buildInfo, Cache cache, HttpLoggingInterceptor httpLoggingInterceptor) {
    OkHttpClient.Builder provided = instance.provideOkHttpClientBuilder(buildInfo, cache, httpLoggingInterceptor);
    // A null Builder is rejected at provision time.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
