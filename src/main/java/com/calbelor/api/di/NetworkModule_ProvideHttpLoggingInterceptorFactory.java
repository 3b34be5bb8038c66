/*
 * Supplies an HttpLoggingInterceptor that the module builds from BuildInfo. get() draws BuildInfo
 * from its provider each time and passes it to the static provideHttpLoggingInterceptor, which
 * throws if the module returns null.
 */
package com.calbelor.api.di;

import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger-style factory for NetworkModule.provideHttpLoggingInterceptor, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  public final NetworkModule module;

  /**
   * BuildInfo source, resolved lazily inside get().
   */
  public final Provider<BuildInfo> buildInfoProvider;

  public NetworkModule_ProvideHttpLoggingInterceptorFactory(NetworkModule module, Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Each get() asks the module again; this factory holds no cached interceptor.
    return provideHttpLoggingInterceptor(module, buildInfoProvider.get());
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create(NetworkModule module, Provider<BuildInfo> buildInfoProvider) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFactory(module, buildInfoProvider);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(NetworkModule instance, BuildInfo buildInfo) {
    HttpLoggingInterceptor provided = instance.provideHttpLoggingInterceptor(buildInfo);
    // Turns a null from the module into an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
