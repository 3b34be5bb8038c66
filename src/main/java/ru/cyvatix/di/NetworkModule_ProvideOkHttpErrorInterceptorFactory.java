/*
 * Produces the OkHttp Interceptor returned by NetworkModule.provideOkHttpErrorInterceptor, which
 * needs AsAppStatistics, MobileIntelligenceStatistics and DeviceDataProvider. get() resolves all
 * three providers in that order on each call. It passes them, with the stored module, to the
 * static method, which forwards to the module and rejects a null interceptor.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.MobileIntelligenceStatistics;

public final class NetworkModule_ProvideOkHttpErrorInterceptorFactory implements Factory<Interceptor> {
  public final NetworkModule module;

  public final Provider<AsAppStatistics> asAppStatisticsProvider;

  public final Provider<MobileIntelligenceStatistics> mobileIntelligenceStatisticsProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  /**
   * The constructor and create() take the providers in the same order that get() resolves them and
   * that the module method expects. Swapping two of them would not compile, because each has a
   * different type parameter.
   */
  public NetworkModule_ProvideOkHttpErrorInterceptorFactory(NetworkModule module,
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<MobileIntelligenceStatistics> mobileIntelligenceStatisticsProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.module = module;
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.mobileIntelligenceStatisticsProvider = mobileIntelligenceStatisticsProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public Interceptor get() {
    // Arguments are evaluated left to right, so if an earlier provider throws, the later providers
    // are never queried and the module method is not called.
    return provideOkHttpErrorInterceptor(module, asAppStatisticsProvider.get(), mobileIntelligenceStatisticsProvider.get(), deviceDataProvider.get());
  }

  public static NetworkModule_ProvideOkHttpErrorInterceptorFactory create(NetworkModule module,
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<MobileIntelligenceStatistics> mobileIntelligenceStatisticsProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new NetworkModule_ProvideOkHttpErrorInterceptorFactory(module, asAppStatisticsProvider, mobileIntelligenceStatisticsProvider, deviceDataProvider);
  }

  public static Interceptor provideOkHttpErrorInterceptor(NetworkModule instance,
      AsAppStatistics asAppStatistics, MobileIntelligenceStatistics mobileIntelligenceStatistics,
      DeviceDataProvider deviceDataProvider) {
    return Preconditions.checkNotNull(instance.provideOkHttpErrorInterceptor(asAppStatistics, mobileIntelligenceStatistics, deviceDataProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
