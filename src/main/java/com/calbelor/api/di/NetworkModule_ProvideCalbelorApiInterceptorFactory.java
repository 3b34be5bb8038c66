/*
 * Supplies CalbelorApiInterceptor by passing the application, an analytics id source, build info,
 * and the token and host strings to NetworkModule.provideCalbelorApiInterceptor. get resolves the
 * providers and calls the static method, which calls the module and turns a null result into a
 * NullPointerException.
 */
package com.calbelor.api.di;

import android.app.Application;

import com.calbelor.api.di.provider.AnalyticsIdsProvider;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for NetworkModule.provideCalbelorApiInterceptor, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideCalbelorApiInterceptorFactory implements Factory<CalbelorApiInterceptor> {
  public final NetworkModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<AnalyticsIdsProvider> analyticsIdsProviderProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  /**
   * Token and host are adjacent String providers matched only by position, so callers must pass
   * the token provider first.
   */
  public final Provider<String> tokenProvider;

  public final Provider<String> hostProvider;

  public NetworkModule_ProvideCalbelorApiInterceptorFactory(NetworkModule module, Provider<Application> applicationProvider, Provider<AnalyticsIdsProvider> analyticsIdsProviderProvider, Provider<BuildInfo> buildInfoProvider, Provider<String> tokenProvider, Provider<String> hostProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.analyticsIdsProviderProvider = analyticsIdsProviderProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.tokenProvider = tokenProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public CalbelorApiInterceptor get() {
    // Each call builds a new interceptor through the module unless a caller scopes this factory.
    return provideCalbelorApiInterceptor(module, applicationProvider.get(), analyticsIdsProviderProvider.get(), buildInfoProvider.get(), tokenProvider.get(), hostProvider.get());
  }

  public static NetworkModule_ProvideCalbelorApiInterceptorFactory create(NetworkModule module, Provider<Application> applicationProvider, Provider<AnalyticsIdsProvider> analyticsIdsProviderProvider, Provider<BuildInfo> buildInfoProvider, Provider<String> tokenProvider, Provider<String> hostProvider) {
    return new NetworkModule_ProvideCalbelorApiInterceptorFactory(module, applicationProvider, analyticsIdsProviderProvider, buildInfoProvider, tokenProvider, hostProvider);
  }

  /**
   * A null interceptor from the module is rejected here instead of reaching the client setup.
   */
  public static CalbelorApiInterceptor provideCalbelorApiInterceptor(NetworkModule instance, Application application, AnalyticsIdsProvider analyticsIdsProvider, BuildInfo buildInfo, String token, String host) {
    CalbelorApiInterceptor provided = instance.provideCalbelorApiInterceptor(application, analyticsIdsProvider, buildInfo, token, host);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
