/*
 * Supplies an OkHttpClient.Builder for authorised calls. get() takes a base builder, a
 * JwtHeaderInterceptor and a second Interceptor from three providers and hands them to
 * provideAuthOkHttpClientBuilder on the stored module. The result is itself a builder, so it can
 * feed other factories that take a Provider<OkHttpClient.Builder>. The static method accepts the
 * three values directly and rejects a null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import ru.cyvatix.api.JwtHeaderInterceptor;

/**
 * Dagger factory for NetworkModule.provideAuthOkHttpClientBuilder: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideAuthOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final NetworkModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public final Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;

  /**
   * Declared as a plain Interceptor, unlike the JWT one, which has its own type.
   */
  public final Provider<Interceptor> unauthorizedInterceptorProvider;

  public NetworkModule_ProvideAuthOkHttpClientBuilderFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider, Provider<Interceptor> unauthorizedInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.jwtHeaderInterceptorProvider = jwtHeaderInterceptorProvider;
    this.unauthorizedInterceptorProvider = unauthorizedInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Requests go in this order: base builder, JWT interceptor, then the unauthorized interceptor.
    // Each get() asks all three again.
    return provideAuthOkHttpClientBuilder(module, builderProvider.get(), jwtHeaderInterceptorProvider.get(), unauthorizedInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAuthOkHttpClientBuilderFactory create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider, Provider<Interceptor> unauthorizedInterceptorProvider) {
    return new NetworkModule_ProvideAuthOkHttpClientBuilderFactory(module, builderProvider, jwtHeaderInterceptorProvider, unauthorizedInterceptorProvider);
  }

  public static OkHttpClient.Builder provideAuthOkHttpClientBuilder(NetworkModule instance, OkHttpClient.Builder builder, JwtHeaderInterceptor jwtHeaderInterceptor, Interceptor unauthorizedInterceptor) {
    // A null builder from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideAuthOkHttpClientBuilder(builder, jwtHeaderInterceptor, unauthorizedInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
