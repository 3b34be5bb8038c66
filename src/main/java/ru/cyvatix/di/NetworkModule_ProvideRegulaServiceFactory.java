/*
 * Produces RegulaService from the Application and an OkHttpClient.Builder via
 * NetworkModule.provideRegulaService. get() resolves applicationProvider first and
 * okHttpClientBuilderProvider second. It then passes both, with the stored module, to the static
 * method, which forwards to the module and throws if it returns null.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.regula.RegulaService;

public final class NetworkModule_ProvideRegulaServiceFactory implements Factory<RegulaService> {
  public final NetworkModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  /**
   * Provider order here matches create(), get() and the module method: application first, then
   * builder.
   */
  public NetworkModule_ProvideRegulaServiceFactory(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public RegulaService get() {
    // If applicationProvider throws, no builder is requested, since the arguments are evaluated
    // left to right.
    return provideRegulaService(module, applicationProvider.get(), okHttpClientBuilderProvider.get());
  }

  public static NetworkModule_ProvideRegulaServiceFactory create(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new NetworkModule_ProvideRegulaServiceFactory(module, applicationProvider, okHttpClientBuilderProvider);
  }

  /**
   * Callable directly with an Application and builder already in hand, skipping both providers.
   */
  public static RegulaService provideRegulaService(NetworkModule instance,
      Application application, OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNull(instance.provideRegulaService(application, okHttpClientBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
