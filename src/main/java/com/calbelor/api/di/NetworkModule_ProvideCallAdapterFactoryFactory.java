/*
 * Supplies a Retrofit CallAdapter.Factory by passing schedulers and a network error handler to
 * NetworkModule.provideCallAdapterFactory. get resolves both providers and calls the static
 * method, which rejects a null result.
 */
package com.calbelor.api.di;

import com.calbelor.api.error.NetworkErrorHandler;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.CallAdapter;

/**
 * Dagger-style factory for NetworkModule.provideCallAdapterFactory, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  public final NetworkModule module;

  public final Provider<RxSchedulers> schedulersProvider;

  public final Provider<NetworkErrorHandler> errorHandlerProvider;

  public NetworkModule_ProvideCallAdapterFactoryFactory(NetworkModule module, Provider<RxSchedulers> schedulersProvider, Provider<NetworkErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CallAdapter.Factory get() {
    // Resolves both providers on every call, so each get produces a new adapter factory from the
    // module.
    return provideCallAdapterFactory(module, schedulersProvider.get(), errorHandlerProvider.get());
  }

  public static NetworkModule_ProvideCallAdapterFactoryFactory create(NetworkModule module, Provider<RxSchedulers> schedulersProvider, Provider<NetworkErrorHandler> errorHandlerProvider) {
    return new NetworkModule_ProvideCallAdapterFactoryFactory(module, schedulersProvider, errorHandlerProvider);
  }

  /**
   * Passes schedulers before the error handler, matching the module method, and throws a
   * NullPointerException on a null result.
   */
  public static CallAdapter.Factory provideCallAdapterFactory(NetworkModule instance, RxSchedulers schedulers, NetworkErrorHandler errorHandler) {
    CallAdapter.Factory provided = instance.provideCallAdapterFactory(schedulers, errorHandler);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
