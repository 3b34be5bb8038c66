/*
 * Supplies FlightStatsService by giving an OkHttpClient from its provider to
 * NetworkModule.provideFlightStatsService. It has the same one-dependency shape as the other
 * service factories in this package that take a built client.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.flight_stats.FlightStatsService;

public final class NetworkModule_ProvideFlightStatsServiceFactory implements Factory<FlightStatsService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideFlightStatsServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FlightStatsService get() {
    // Each call fetches the client again and calls the module again. This class caches no service
    // between calls.
    return provideFlightStatsService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideFlightStatsServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideFlightStatsServiceFactory(module, okHttpClientProvider);
  }

  public static FlightStatsService provideFlightStatsService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // If the module returns null, checkNotNull throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideFlightStatsService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
