/*
 * Supplies TicketTargetingService through NetworkModule.provideTicketAdService, using an
 * OkHttpClient taken from okHttpClientProvider. The ticket-tracking factory in this package yields
 * the same type but calls provideTicketTrackingService, so which module method runs depends on the
 * factory used. get() delegates to the static helper, which null-checks the result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.tickettargeting.TicketTargetingService;

public final class NetworkModule_ProvideTicketAdServiceFactory implements Factory<TicketTargetingService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideTicketAdServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TicketTargetingService get() {
    return provideTicketAdService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideTicketAdServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideTicketAdServiceFactory(module, okHttpClientProvider);
  }

  /**
   * Throws a NullPointerException with the quoted message if the module returns null.
   */
  public static TicketTargetingService provideTicketAdService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideTicketAdService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
