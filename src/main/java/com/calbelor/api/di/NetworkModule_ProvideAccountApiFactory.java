/*
 * Supplies AccountApi by passing five provided values to NetworkModule.provideAccountApi. get
 * reads each provider and hands the values to the static provideAccountApi, which calls the module
 * and rejects a null result. create is the same as the constructor.
 */
package com.calbelor.api.di;

import com.calbelor.api.AccountApi;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.calbelor.api.interceptor.JwtHeaderInterceptor;
import com.calbelor.core.developer.preferences.DeveloperPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;

/**
 * Dagger-style factory for NetworkModule.provideAccountApi, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  public final NetworkModule module;

  public final Provider<DeveloperPreferences> developerPreferencesProvider;

  public final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public final Provider<CalbelorApiInterceptor> apiInterceptorProvider;

  public final Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;

  public NetworkModule_ProvideAccountApiFactory(NetworkModule module, Provider<DeveloperPreferences> developerPreferencesProvider, Provider<OkHttpClient.Builder> clientBuilderProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<CalbelorApiInterceptor> apiInterceptorProvider, Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider) {
    this.module = module;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.apiInterceptorProvider = apiInterceptorProvider;
    this.jwtHeaderInterceptorProvider = jwtHeaderInterceptorProvider;
  }

  @Override
  public AccountApi get() {
    // Nothing is cached here, so each get asks all five providers again and calls the module
    // again.
    return provideAccountApi(module, developerPreferencesProvider.get(), clientBuilderProvider.get(), callAdapterFactoryProvider.get(), apiInterceptorProvider.get(), jwtHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAccountApiFactory create(NetworkModule module, Provider<DeveloperPreferences> developerPreferencesProvider, Provider<OkHttpClient.Builder> clientBuilderProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<CalbelorApiInterceptor> apiInterceptorProvider, Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider) {
    return new NetworkModule_ProvideAccountApiFactory(module, developerPreferencesProvider, clientBuilderProvider, callAdapterFactoryProvider, apiInterceptorProvider, jwtHeaderInterceptorProvider);
  }

  /**
   * The arguments are passed through in the same order as the module method's parameters. A null
   * AccountApi becomes a NullPointerException instead of being injected.
   */
  public static AccountApi provideAccountApi(NetworkModule instance, DeveloperPreferences developerPreferences, OkHttpClient.Builder clientBuilder, CallAdapter.Factory callAdapterFactory, CalbelorApiInterceptor apiInterceptor, JwtHeaderInterceptor jwtHeaderInterceptor) {
    AccountApi provided = instance.provideAccountApi(developerPreferences, clientBuilder, callAdapterFactory, apiInterceptor, jwtHeaderInterceptor);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
