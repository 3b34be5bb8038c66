/*
 * Assembles an OkHttpClient.Builder by fetching build info, the Appsflyer interceptor, four plain
 * Interceptor instances and the AsDns resolver from providers and passing them to
 * NetworkModule.provideDefaultOkHttpClientBuilder. The four Interceptor instances are client
 * device info, error, logging and DNS bypass. OkHttpClient.Builder is the input type of the
 * default client factory and of the discover service factory in this package. Any change to what
 * this builder receives therefore concerns the clients built from it.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.utils.AppBuildInfo;

public final class NetworkModule_ProvideDefaultOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final NetworkModule module;

  public final Provider<AppBuildInfo> buildInfoProvider;

  public final Provider<Interceptor> clientDeviceInfoInterceptorProvider;

  public final Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider;

  public final Provider<Interceptor> errorInterceptorProvider;

  public final Provider<Interceptor> loggingInterceptorProvider;

  /**
   * Four dependencies share the type Provider<Interceptor>: client device info, error, logging and
   * DNS bypass. Their positions in the constructor, in create and in
   * provideDefaultOkHttpClientBuilder are all that separates them. Reordering them in one place
   * but not the others compiles and silently swaps the interceptors.
   */
  public final Provider<Interceptor> dnsBypassInterceptorProvider;

  public final Provider<AsDns> dnsProvider;

  public NetworkModule_ProvideDefaultOkHttpClientBuilderFactory(NetworkModule module,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<Interceptor> clientDeviceInfoInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> dnsBypassInterceptorProvider, Provider<AsDns> dnsProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.clientDeviceInfoInterceptorProvider = clientDeviceInfoInterceptorProvider;
    this.appsflyerInterceptorProvider = appsflyerInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.dnsBypassInterceptorProvider = dnsBypassInterceptorProvider;
    this.dnsProvider = dnsProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each call resolves all seven providers again, in parameter order, and calls the module
    // again. This factory holds no builder between calls.
    return provideDefaultOkHttpClientBuilder(module, buildInfoProvider.get(), clientDeviceInfoInterceptorProvider.get(), appsflyerInterceptorProvider.get(), errorInterceptorProvider.get(), loggingInterceptorProvider.get(), dnsBypassInterceptorProvider.get(), dnsProvider.get());
  }

  public static NetworkModule_ProvideDefaultOkHttpClientBuilderFactory create(NetworkModule module,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<Interceptor> clientDeviceInfoInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> dnsBypassInterceptorProvider, Provider<AsDns> dnsProvider) {
    return new NetworkModule_ProvideDefaultOkHttpClientBuilderFactory(module, buildInfoProvider, clientDeviceInfoInterceptorProvider, appsflyerInterceptorProvider, errorInterceptorProvider, loggingInterceptorProvider, dnsBypassInterceptorProvider, dnsProvider);
  }

  public static OkHttpClient.Builder provideDefaultOkHttpClientBuilder(NetworkModule instance,
      AppBuildInfo buildInfo, Interceptor clientDeviceInfoInterceptor,
      AppsflyerHeaderInterceptor appsflyerInterceptor, Interceptor errorInterceptor,
      Interceptor loggingInterceptor, Interceptor dnsBypassInterceptor, AsDns dns) {
    // checkNotNull passes a non-null builder through unchanged. On null it throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDefaultOkHttpClientBuilder(buildInfo, clientDeviceInfoInterceptor, appsflyerInterceptor, errorInterceptor, loggingInterceptor, dnsBypassInterceptor, dns), "Cannot return null from a non-@Nullable @Provides method");
  }
}
