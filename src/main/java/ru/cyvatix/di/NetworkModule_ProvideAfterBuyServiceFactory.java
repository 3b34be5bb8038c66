/*
 * Supplies a BuyReviewApi.Service through the module's provideAfterBuyService method. get() reads
 * an OkHttpClient from the provider and passes it, with the module instance stored at
 * construction, to that method. The static method offers the same call for values already in hand.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.buyreview.BuyReviewApi;

/**
 * Dagger factory for NetworkModule.provideAfterBuyService: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideAfterBuyServiceFactory implements Factory<BuyReviewApi.Service> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideAfterBuyServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public BuyReviewApi.Service get() {
    return provideAfterBuyService(module, clientProvider.get());
  }

  public static NetworkModule_ProvideAfterBuyServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideAfterBuyServiceFactory(module, clientProvider);
  }

  public static BuyReviewApi.Service provideAfterBuyService(NetworkModule instance, OkHttpClient client) {
    // Throws a NullPointerException with this message when the module returns null, so a null
    // service never leaves the factory.
    return Preconditions.checkNotNull(instance.provideAfterBuyService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
