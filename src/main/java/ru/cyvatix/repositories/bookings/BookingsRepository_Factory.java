/*
 * Dagger factory that combines a local BookingDao provider and a remote BookingsService provider
 * into a BookingsRepository; create() and the constructor only store the providers.
 */
package ru.cyvatix.repositories.bookings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.bookings.BookingsService;
import ru.cyvatix.db.bookings.BookingDao;

public final class BookingsRepository_Factory implements Factory<BookingsRepository> {
  public final Provider<BookingDao> bookingDaoProvider;

  public final Provider<BookingsService> apiServiceProvider;

  public BookingsRepository_Factory(Provider<BookingDao> bookingDaoProvider,
      Provider<BookingsService> apiServiceProvider) {
    this.bookingDaoProvider = bookingDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Resolves the DAO before the API service, matching the repository constructor's parameter
   * order, and returns a new repository on every call without caching.
   */
  @Override
  public BookingsRepository get() {
    return new BookingsRepository(bookingDaoProvider.get(), apiServiceProvider.get());
  }

  public static BookingsRepository_Factory create(Provider<BookingDao> bookingDaoProvider,
      Provider<BookingsService> apiServiceProvider) {
    return new BookingsRepository_Factory(bookingDaoProvider, apiServiceProvider);
  }
}
