/*
 * Produces SubscriptionsService for injection by handing an OkHttpClient from okHttpClientProvider
 * to NetworkModule.provideSubscriptionsService. get() resolves the client and delegates on each
 * call, so repeated calls run the module method repeatedly. The static helper rejects a null
 * result from the module.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.subscriptions.SubscriptionsService;

public final class NetworkModule_ProvideSubscriptionsServiceFactory implements Factory<SubscriptionsService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideSubscriptionsServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SubscriptionsService get() {
    return provideSubscriptionsService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideSubscriptionsServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideSubscriptionsServiceFactory(module, okHttpClientProvider);
  }

  public static SubscriptionsService provideSubscriptionsService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // The NullPointerException raised here carries the quoted message, naming the rule that this
    // module method must not return null.
    return Preconditions.checkNotNull(instance.provideSubscriptionsService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
