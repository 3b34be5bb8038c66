/*
 * Supplies the AssistedBookingService from an OkHttpClient.Builder and an Interceptor rather than
 * a finished client. get() asks both providers and calls provideAssistedBookingService on the
 * module held since construction. The static method takes the same builder and interceptor
 * directly and throws a NullPointerException if the module returns null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import ru.cyvatix.api.assistedbooking.AssistedBookingService;

/**
 * Dagger factory for NetworkModule.provideAssistedBookingService: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideAssistedBookingServiceFactory implements Factory<AssistedBookingService> {
  public final NetworkModule module;

  /**
   * The module receives a builder, not a client. Whether the same builder object also reaches
   * other bindings depends on what this provider returns.
   */
  public final Provider<OkHttpClient.Builder> builderProvider;

  public final Provider<Interceptor> errorInterceptorProvider;

  public NetworkModule_ProvideAssistedBookingServiceFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<Interceptor> errorInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public AssistedBookingService get() {
    // The builder is requested before the interceptor.
    return provideAssistedBookingService(module, builderProvider.get(), errorInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAssistedBookingServiceFactory create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<Interceptor> errorInterceptorProvider) {
    return new NetworkModule_ProvideAssistedBookingServiceFactory(module, builderProvider, errorInterceptorProvider);
  }

  public static AssistedBookingService provideAssistedBookingService(NetworkModule instance, OkHttpClient.Builder builder, Interceptor errorInterceptor) {
    return Preconditions.checkNotNull(instance.provideAssistedBookingService(builder, errorInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
