/*
 * Builds an OkHttp Interceptor through NetworkModule.provideOkhttpAssistedErrorInterceptor from
 * AsAppStatistics and DeviceDataProvider. The constructor and create() store the module and both
 * providers without calling them. get() queries each provider once per call,
 * asAppStatisticsProvider first, and passes the results to the static method. That method forwards
 * to the module and throws if it returns null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;

public final class NetworkModule_ProvideOkhttpAssistedErrorInterceptorFactory implements Factory<Interceptor> {
  public final NetworkModule module;

  public final Provider<AsAppStatistics> asAppStatisticsProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public NetworkModule_ProvideOkhttpAssistedErrorInterceptorFactory(NetworkModule module,
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.module = module;
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public Interceptor get() {
    // If asAppStatisticsProvider throws, deviceDataProvider is never queried, because Java
    // evaluates the arguments left to right.
    return provideOkhttpAssistedErrorInterceptor(module, asAppStatisticsProvider.get(), deviceDataProvider.get());
  }

  public static NetworkModule_ProvideOkhttpAssistedErrorInterceptorFactory create(
      NetworkModule module, Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new NetworkModule_ProvideOkhttpAssistedErrorInterceptorFactory(module, asAppStatisticsProvider, deviceDataProvider);
  }

  /**
   * Callable directly with ready instances when no providers are at hand; the null check still
   * applies.
   */
  public static Interceptor provideOkhttpAssistedErrorInterceptor(NetworkModule instance,
      AsAppStatistics asAppStatistics, DeviceDataProvider deviceDataProvider) {
    return Preconditions.checkNotNull(instance.provideOkhttpAssistedErrorInterceptor(asAppStatistics, deviceDataProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
