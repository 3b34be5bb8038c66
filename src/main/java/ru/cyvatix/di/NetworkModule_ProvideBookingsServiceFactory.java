/*
 * Supplies the BookingsService. get() takes an OkHttpClient from its provider and hands it, with
 * the stored module, to provideBookingsService. The static method offers the same call for a
 * client already built and, like get(), never returns null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.bookings.BookingsService;

/**
 * Dagger factory for NetworkModule.provideBookingsService: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideBookingsServiceFactory implements Factory<BookingsService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideBookingsServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public BookingsService get() {
    // No result is kept, so each get() repeats the provider and module calls.
    return provideBookingsService(module, clientProvider.get());
  }

  public static NetworkModule_ProvideBookingsServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideBookingsServiceFactory(module, clientProvider);
  }

  public static BookingsService provideBookingsService(NetworkModule instance, OkHttpClient client) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBookingsService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
