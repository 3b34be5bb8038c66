/*
 * Assembles the network layer from a NetworkModule and a NetworkDependencies supplied through the
 * Builder. initialize() links Provider fields so that each API object is built from the
 * OkHttpClient.Builder, call adapter factory and interceptors it needs. Values from outside enter
 * through small Provider wrappers that query NetworkDependencies on every get() and reject null.
 * Every module-built object except the OkHttpClient.Builder is wrapped in DoubleCheck, so its
 * first get() builds it and later calls return that instance. The four accessors read these cached
 * providers for the account API, deeplink decoder, Calbelor API and URL shortener.
 */
package com.calbelor.api.di;

import android.app.Application;

import com.calbelor.api.AccountApi;
import com.calbelor.api.DeeplinkDecoder;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.UrlShortener;
import com.calbelor.api.di.provider.AnalyticsIdsProvider;
import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.api.error.NetworkErrorHandler;
import com.calbelor.api.interceptor.ForceABInterceptor;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.calbelor.api.interceptor.JwtHeaderInterceptor;
import com.calbelor.api.shortener.ShortUrlService;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;

/**
 * Each Provider field is one node of the graph; the constructor fills all of them through
 * initialize(), and the accessors only read them.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerNetworkComponent implements NetworkComponent {
  // Cached and shared by the account API, the Calbelor API and the short-URL service, so all three
  // receive one factory instance.
  public Provider<CallAdapter.Factory> provideCallAdapterFactoryProvider;

  public Provider<Application> applicationProvider;

  // Built once from the Application and passed only to the OkHttpClient.Builder factory.
  public Provider<Cache> provideHttpCacheProvider;

  public Provider<BuildInfo> buildInfoProvider;

  // Built once from BuildInfo and, like the cache, consumed only by the OkHttpClient.Builder
  // factory.
  public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  public Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<NetworkErrorHandler> errorHandlerProvider;

  public Provider<AnalyticsIdsProvider> analyticsIdsProvider;

  // The token and the host string below are both passed to the Calbelor API interceptor factory
  // and to the Calbelor API factory.
  public Provider<String> tokenProvider;

  public Provider<String> hostProvider;

  public Provider<CalbelorApiInterceptor> provideCalbelorApiInterceptorProvider;

  public Provider<AuthJwtProvider> authJwtProvider;

  // Built once from the AuthJwtProvider and used only by the account API.
  public Provider<JwtHeaderInterceptor> provideJwtHeaderInterceptorProvider;

  public Provider<AccountApi> provideAccountApiProvider;

  public Provider<DeeplinkDecoder> provideDeeplinkDecoderProvider;

  public Provider<DeveloperPreferences> developerPreferencesProvider;

  // Built once from its own OkHttpClient.Builder and used only by the short-URL service.
  public Provider<OkHttpClient> provideDefaultOkHttpClientProvider;

  // Built once from BuildInfo and developer preferences and used only by the Calbelor API.
  public Provider<ForceABInterceptor> provideForceABInterceptorProvider;

  public Provider<CalbelorApi> provideCalbelorApiProvider;

  public Provider<ShortUrlService> provideShortUrlServiceProvider;

  public Provider<UrlShortener> provideUrlShortenerProvider;

  // Private, so instances come only from Builder.build(), which has already checked that both
  // arguments are non-null.
  private DaggerNetworkComponent(NetworkModule networkModuleParam,
      NetworkDependencies networkDependenciesParam) {
    initialize(networkModuleParam, networkDependenciesParam);
  }

  // Each call returns a new, empty Builder; networkModule and networkDependencies must be set on
  // it before build().
  public static Builder builder() {
    return new Builder();
  }

  // Each create() call receives the current value of the fields passed to it, so every field must
  // be assigned before the first line that passes it. Moving a line above its inputs would hand
  // the factory a null provider.
  @SuppressWarnings("unchecked")
  public final void initialize(final NetworkModule networkModuleParam,
      final NetworkDependencies networkDependenciesParam) {
    // The NetworkDependencies wrappers needed by the first module factories are created first;
    // they hold no cached value.
    this.developerPreferencesProvider = new DeveloperPreferencesDependency(networkDependenciesParam);
    this.buildInfoProvider = new BuildInfoDependency(networkDependenciesParam);
    this.applicationProvider = new ApplicationDependency(networkDependenciesParam);
    // DoubleCheck makes the first get() run the factory and every later get() return that same
    // Cache.
    this.provideHttpCacheProvider = DoubleCheck.provider(NetworkModule_ProvideHttpCacheFactory.create(networkModuleParam, applicationProvider));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam, buildInfoProvider));
    // This provider is not wrapped in DoubleCheck, so each consumer's get() goes back to the
    // module factory instead of reusing one cached builder. The account API, the Calbelor API and
    // the default client each take their builder from their own call.
    this.provideOkHttpClientBuilderProvider = NetworkModule_ProvideOkHttpClientBuilderFactory.create(networkModuleParam, buildInfoProvider, provideHttpCacheProvider, provideHttpLoggingInterceptorProvider);
    this.rxSchedulersProvider = new RxSchedulersDependency(networkDependenciesParam);
    this.errorHandlerProvider = new ErrorHandlerDependency(networkDependenciesParam);
    // The call adapter factory combines the scheduler source and the error handler, both read
    // through the wrappers just above.
    this.provideCallAdapterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideCallAdapterFactoryFactory.create(networkModuleParam, rxSchedulersProvider, errorHandlerProvider));
    this.analyticsIdsProvider = new AnalyticsIdsProviderDependency(networkDependenciesParam);
    this.tokenProvider = new TokenDependency(networkDependenciesParam);
    this.hostProvider = new HostDependency(networkDependenciesParam);
    // This provider is cached, so the account and Calbelor APIs receive the same interceptor
    // instance.
    this.provideCalbelorApiInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideCalbelorApiInterceptorFactory.create(networkModuleParam, applicationProvider, analyticsIdsProvider, buildInfoProvider, tokenProvider, hostProvider));
    this.authJwtProvider = new AuthJwtProviderDependency(networkDependenciesParam);
    this.provideJwtHeaderInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideJwtHeaderInterceptorFactory.create(networkModuleParam, authJwtProvider));
    // The account API combines developer preferences, a fresh OkHttpClient.Builder, the shared
    // call adapter factory, the shared Calbelor API interceptor and the JWT header interceptor.
    this.provideAccountApiProvider = DoubleCheck.provider(NetworkModule_ProvideAccountApiFactory.create(networkModuleParam, developerPreferencesProvider, provideOkHttpClientBuilderProvider, provideCallAdapterFactoryProvider, provideCalbelorApiInterceptorProvider, provideJwtHeaderInterceptorProvider));
    // The deeplink decoder needs nothing but the module itself.
    this.provideDeeplinkDecoderProvider = DoubleCheck.provider(NetworkModule_ProvideDeeplinkDecoderFactory.create(networkModuleParam));
    this.provideDefaultOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideDefaultOkHttpClientFactory.create(networkModuleParam, provideOkHttpClientBuilderProvider));
    this.provideForceABInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideForceABInterceptorFactory.create(networkModuleParam, buildInfoProvider, developerPreferencesProvider));
    // The Calbelor API takes its own fresh builder plus the ForceAB interceptor, token and host,
    // none of which the account API receives.
    this.provideCalbelorApiProvider = DoubleCheck.provider(NetworkModule_ProvideCalbelorApiFactory.create(networkModuleParam, buildInfoProvider, provideOkHttpClientBuilderProvider, provideCallAdapterFactoryProvider, developerPreferencesProvider, provideCalbelorApiInterceptorProvider, provideForceABInterceptorProvider, tokenProvider, hostProvider));
    // The URL shortener sits at the end of a chain: it wraps the short-URL service, which uses the
    // default client.
    this.provideShortUrlServiceProvider = DoubleCheck.provider(NetworkModule_ProvideShortUrlServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider, provideCallAdapterFactoryProvider));
    this.provideUrlShortenerProvider = DoubleCheck.provider(NetworkModule_ProvideUrlShortenerFactory.create(networkModuleParam, provideShortUrlServiceProvider));
  }

  // Returns the same AccountApi on every call to this component, because its provider is wrapped
  // in DoubleCheck; the other three accessors behave the same way.
  @Override
  public AccountApi accountApi() {
    return provideAccountApiProvider.get();
  }

  @Override
  public DeeplinkDecoder deeplinkDecoder() {
    return provideDeeplinkDecoderProvider.get();
  }

  @Override
  public CalbelorApi calbelorApi() {
    return provideCalbelorApiProvider.get();
  }

  @Override
  public UrlShortener urlShortener() {
    return provideUrlShortenerProvider.get();
  }

  // Collects the two inputs; both setters must run before build(), in any order.
  public static final class Builder {
    public NetworkModule networkModule;

    public NetworkDependencies networkDependencies;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException here, so a null argument fails at the setter rather
     * than at build().
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder networkDependencies(NetworkDependencies networkDependencies) {
      this.networkDependencies = Preconditions.checkNotNull(networkDependencies);
      return this;
    }

    /**
     * A missing input throws IllegalStateException naming the class that was not set, for example
     * the canonical name of NetworkModule followed by " must be set".
     */
    public NetworkComponent build() {
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (networkDependencies == null) {
        throw new IllegalStateException(NetworkDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetworkComponent(networkModule, networkDependencies);
    }
  }

  // Each get() asks NetworkDependencies again and throws NullPointerException with the given
  // message if the answer is null. Nothing is stored here, so whether repeated calls yield one
  // object is up to NetworkDependencies.
  private static class DeveloperPreferencesDependency implements Provider<DeveloperPreferences> {
    public final NetworkDependencies networkDependencies;

    public DeveloperPreferencesDependency(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public DeveloperPreferences get() {
      DeveloperPreferences provided = networkDependencies.developerPreferences();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  // Same delegation and null check for BuildInfo, which five factories in initialize() take as
  // input.
  private static class BuildInfoDependency implements Provider<BuildInfo> {
    public final NetworkDependencies networkDependencies;

    public BuildInfoDependency(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public BuildInfo get() {
      BuildInfo provided = networkDependencies.buildInfo();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  // Same pattern for the Application, whose only consumers are the HTTP cache factory and the
  // Calbelor API interceptor factory.
  private static class ApplicationDependency implements Provider<Application> {
    public final NetworkDependencies networkDependencies;

    public ApplicationDependency(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public Application get() {
      Application provided = networkDependencies.application();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  // Same pattern; the schedulers reach only the call adapter factory.
  private static class RxSchedulersDependency implements Provider<RxSchedulers> {
    public final NetworkDependencies networkDependencies;

    public RxSchedulersDependency(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = networkDependencies.rxSchedulers();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  // Same pattern; the error handler also reaches only the call adapter factory.
  private static class ErrorHandlerDependency implements Provider<NetworkErrorHandler> {
    public final NetworkDependencies networkDependencies;

    public ErrorHandlerDependency(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public NetworkErrorHandler get() {
      NetworkErrorHandler provided = networkDependencies.errorHandler();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  // Same pattern; the analytics ids feed only the Calbelor API interceptor factory.
  private static class AnalyticsIdsProviderDependency implements Provider<AnalyticsIdsProvider> {
    public final NetworkDependencies networkDependencies;

    public AnalyticsIdsProviderDependency(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public AnalyticsIdsProvider get() {
      AnalyticsIdsProvider provided = networkDependencies.analyticsIdsProvider();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  // Same pattern for the token string; only null is rejected here, and any other string passes
  // through.
  private static class TokenDependency implements Provider<String> {
    public final NetworkDependencies networkDependencies;

    public TokenDependency(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public String get() {
      String provided = networkDependencies.token();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  // Same pattern for the host string, with the same null check.
  private static class HostDependency implements Provider<String> {
    public final NetworkDependencies networkDependencies;

    public HostDependency(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public String get() {
      String provided = networkDependencies.host();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  // Same pattern; the JWT provider reaches only the JWT header interceptor factory.
  private static class AuthJwtProviderDependency implements Provider<AuthJwtProvider> {
    public final NetworkDependencies networkDependencies;

    public AuthJwtProviderDependency(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public AuthJwtProvider get() {
      AuthJwtProvider provided = networkDependencies.authJwtProvider();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
