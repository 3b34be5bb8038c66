/*
 * Supplies TicketTargetingService through NetworkModule.provideTicketTrackingService rather than
 * provideTicketAdService, which the ad factory calls for the same type. get() pulls an
 * OkHttpClient from okHttpClientProvider on each call. It hands the client to the static helper,
 * which forwards to the module and refuses a null service.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.tickettargeting.TicketTargetingService;

public final class NetworkModule_ProvideTicketTrackingServiceFactory implements Factory<TicketTargetingService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideTicketTrackingServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TicketTargetingService get() {
    return provideTicketTrackingService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideTicketTrackingServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideTicketTrackingServiceFactory(module, okHttpClientProvider);
  }

  /**
   * Direct entry point for callers that already hold a client; it skips the provider but keeps the
   * null check.
   */
  public static TicketTargetingService provideTicketTrackingService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideTicketTrackingService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
