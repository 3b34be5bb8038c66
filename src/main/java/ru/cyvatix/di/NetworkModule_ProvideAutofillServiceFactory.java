/*
 * Supplies the AutofillApi.Service from an Interceptor alone. get() takes it from the provider and
 * calls provideAutofillService on the module stored at construction, so no OkHttpClient or builder
 * reaches the module through this factory. The static method does the same with an interceptor at
 * hand.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.autofill.AutofillApi;

/**
 * Dagger factory for NetworkModule.provideAutofillService: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideAutofillServiceFactory implements Factory<AutofillApi.Service> {
  public final NetworkModule module;

  public final Provider<Interceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideAutofillServiceFactory(NetworkModule module, Provider<Interceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public AutofillApi.Service get() {
    // The interceptor is fetched anew on each get().
    return provideAutofillService(module, loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAutofillServiceFactory create(NetworkModule module, Provider<Interceptor> loggingInterceptorProvider) {
    return new NetworkModule_ProvideAutofillServiceFactory(module, loggingInterceptorProvider);
  }

  public static AutofillApi.Service provideAutofillService(NetworkModule instance, Interceptor loggingInterceptor) {
    // A null service from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAutofillService(loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
