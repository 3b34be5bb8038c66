/*
 * Supplies the BuyApi.Service by taking a hosts config and five interceptors from their providers
 * and passing them to NetworkModule.provideBuyService. Two paths lead to the same module call: the
 * instance get() path and the static provideBuyService path, which suits callers that already hold
 * the dependencies. If the module returns null, the caller gets a NullPointerException with a
 * fixed message instead of a null service.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.DevSettingsHostInterceptor;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.JwtHeaderInterceptor;
import ru.cyvatix.api.buy.BuyApi;

public final class NetworkModule_ProvideBuyServiceFactory implements Factory<BuyApi.Service> {
  public final NetworkModule module;

  public final Provider<HostsConfig> hostsConfigProvider;

  /**
   * The logging and error interceptors both have the type Provider<Interceptor>, so only their
   * position in the constructor and in create tells them apart. Swapping those two arguments still
   * compiles, but each interceptor then lands in the other's slot of the module call.
   */
  public final Provider<Interceptor> loggingInterceptorProvider;

  public final Provider<Interceptor> errorInterceptorProvider;

  public final Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider;

  public final Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;

  public final Provider<DevSettingsHostInterceptor> devSettingsHostInterceptorProvider;

  public NetworkModule_ProvideBuyServiceFactory(NetworkModule module,
      Provider<HostsConfig> hostsConfigProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider,
      Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider,
      Provider<DevSettingsHostInterceptor> devSettingsHostInterceptorProvider) {
    this.module = module;
    this.hostsConfigProvider = hostsConfigProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.appsflyerInterceptorProvider = appsflyerInterceptorProvider;
    this.jwtHeaderInterceptorProvider = jwtHeaderInterceptorProvider;
    this.devSettingsHostInterceptorProvider = devSettingsHostInterceptorProvider;
  }

  @Override
  public BuyApi.Service get() {
    // Each call resolves all six providers again, in parameter order, and calls the module again.
    // This class caches no service, so any reuse has to come from the providers or from how the
    // binding is scoped.
    return provideBuyService(module, hostsConfigProvider.get(), loggingInterceptorProvider.get(), errorInterceptorProvider.get(), appsflyerInterceptorProvider.get(), jwtHeaderInterceptorProvider.get(), devSettingsHostInterceptorProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor, so the logging and error
   * interceptor providers must stay in matching positions here too.
   */
  public static NetworkModule_ProvideBuyServiceFactory create(NetworkModule module,
      Provider<HostsConfig> hostsConfigProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider,
      Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider,
      Provider<DevSettingsHostInterceptor> devSettingsHostInterceptorProvider) {
    return new NetworkModule_ProvideBuyServiceFactory(module, hostsConfigProvider, loggingInterceptorProvider, errorInterceptorProvider, appsflyerInterceptorProvider, jwtHeaderInterceptorProvider, devSettingsHostInterceptorProvider);
  }

  public static BuyApi.Service provideBuyService(NetworkModule instance,
      HostsConfig hostsConfig,
      Interceptor loggingInterceptor,
      Interceptor errorInterceptor,
      AppsflyerHeaderInterceptor appsflyerInterceptor,
      JwtHeaderInterceptor jwtHeaderInterceptor,
      DevSettingsHostInterceptor devSettingsHostInterceptor) {
    // checkNotNull returns the module's result unchanged when it is non-null. On null it throws
    // NullPointerException with this message, so a null service never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideBuyService(hostsConfig, loggingInterceptor, errorInterceptor, appsflyerInterceptor, jwtHeaderInterceptor, devSettingsHostInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
