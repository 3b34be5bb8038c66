/*
 * Supplies CalbelorApi by passing build info, a client builder, a call adapter factory, developer
 * preferences, two interceptors, and the token and host strings to
 * NetworkModule.provideCalbelorApi. get resolves each provider in constructor order and passes the
 * values to the static provideCalbelorApi, which rejects a null result.
 */
package com.calbelor.api.di;

import com.calbelor.api.CalbelorApi;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.calbelor.api.interceptor.ForceABInterceptor;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;

/**
 * Dagger-style factory for NetworkModule.provideCalbelorApi, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideCalbelorApiFactory implements Factory<CalbelorApi> {
  public final NetworkModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public final Provider<DeveloperPreferences> developerPreferencesProvider;

  public final Provider<CalbelorApiInterceptor> apiInterceptorProvider;

  public final Provider<ForceABInterceptor> forceABInterceptorProvider;

  /**
   * Token and host are both plain String providers and are told apart only by position. Swapping
   * them in the constructor or in create would still compile but would pass the wrong values.
   */
  public final Provider<String> tokenProvider;

  public final Provider<String> hostProvider;

  public NetworkModule_ProvideCalbelorApiFactory(NetworkModule module, Provider<BuildInfo> buildInfoProvider, Provider<OkHttpClient.Builder> clientBuilderProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<DeveloperPreferences> developerPreferencesProvider, Provider<CalbelorApiInterceptor> apiInterceptorProvider, Provider<ForceABInterceptor> forceABInterceptorProvider, Provider<String> tokenProvider, Provider<String> hostProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.apiInterceptorProvider = apiInterceptorProvider;
    this.forceABInterceptorProvider = forceABInterceptorProvider;
    this.tokenProvider = tokenProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public CalbelorApi get() {
    // Resolves all nine providers on every call with no caching. A token or host provider backed
    // by DoubleCheck still returns its cached string.
    return provideCalbelorApi(module, buildInfoProvider.get(), clientBuilderProvider.get(), callAdapterFactoryProvider.get(), developerPreferencesProvider.get(), apiInterceptorProvider.get(), forceABInterceptorProvider.get(), tokenProvider.get(), hostProvider.get());
  }

  public static NetworkModule_ProvideCalbelorApiFactory create(NetworkModule module, Provider<BuildInfo> buildInfoProvider, Provider<OkHttpClient.Builder> clientBuilderProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<DeveloperPreferences> developerPreferencesProvider, Provider<CalbelorApiInterceptor> apiInterceptorProvider, Provider<ForceABInterceptor> forceABInterceptorProvider, Provider<String> tokenProvider, Provider<String> hostProvider) {
    return new NetworkModule_ProvideCalbelorApiFactory(module, buildInfoProvider, clientBuilderProvider, callAdapterFactoryProvider, developerPreferencesProvider, apiInterceptorProvider, forceABInterceptorProvider, tokenProvider, hostProvider);
  }

  /**
   * Forwards the arguments unchanged in the module method's parameter order. A null result throws
   * a NullPointerException.
   */
  public static CalbelorApi provideCalbelorApi(NetworkModule instance, BuildInfo buildInfo, OkHttpClient.Builder clientBuilder, CallAdapter.Factory callAdapterFactory, DeveloperPreferences developerPreferences, CalbelorApiInterceptor apiInterceptor, ForceABInterceptor forceABInterceptor, String token, String host) {
    CalbelorApi provided = instance.provideCalbelorApi(buildInfo, clientBuilder, callAdapterFactory, developerPreferences, apiInterceptor, forceABInterceptor, token, host);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
