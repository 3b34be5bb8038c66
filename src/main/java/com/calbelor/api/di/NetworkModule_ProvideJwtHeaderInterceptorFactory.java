/*
 * Supplies a JwtHeaderInterceptor that the module builds around an AuthJwtProvider. get() draws
 * the AuthJwtProvider from authJwtProviderProvider on each call and hands it to the static
 * provideJwtHeaderInterceptor. That method returns the module's result or throws
 * NullPointerException when it is null.
 */
package com.calbelor.api.di;

import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.api.interceptor.JwtHeaderInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for NetworkModule.provideJwtHeaderInterceptor, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideJwtHeaderInterceptorFactory implements Factory<JwtHeaderInterceptor> {
  public final NetworkModule module;

  /**
   * Wraps AuthJwtProvider, the interface whose authJwt() yields the token or null; it is resolved
   * only inside get(), not at construction.
   */
  public final Provider<AuthJwtProvider> authJwtProviderProvider;

  public NetworkModule_ProvideJwtHeaderInterceptorFactory(NetworkModule module, Provider<AuthJwtProvider> authJwtProviderProvider) {
    this.module = module;
    this.authJwtProviderProvider = authJwtProviderProvider;
  }

  @Override
  public JwtHeaderInterceptor get() {
    return provideJwtHeaderInterceptor(module, authJwtProviderProvider.get());
  }

  public static NetworkModule_ProvideJwtHeaderInterceptorFactory create(NetworkModule module, Provider<AuthJwtProvider> authJwtProviderProvider) {
    return new NetworkModule_ProvideJwtHeaderInterceptorFactory(module, authJwtProviderProvider);
  }

  public static JwtHeaderInterceptor provideJwtHeaderInterceptor(NetworkModule instance, AuthJwtProvider authJwtProvider) {
    JwtHeaderInterceptor provided = instance.provideJwtHeaderInterceptor(authJwtProvider);
    // A null module result fails here rather than during a request.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
