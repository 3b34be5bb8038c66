/*
 * Dagger factory for ProbableBookingsRepository that needs only a BookingsService provider, the
 * same service type the BookingsRepository factory also takes.
 */
package ru.cyvatix.repositories.bookings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.bookings.BookingsService;

public final class ProbableBookingsRepository_Factory implements Factory<ProbableBookingsRepository> {
  public final Provider<BookingsService> apiServiceProvider;

  public ProbableBookingsRepository_Factory(Provider<BookingsService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Resolves the service provider at call time and wraps the result in a new repository each time.
   */
  @Override
  public ProbableBookingsRepository get() {
    return new ProbableBookingsRepository(apiServiceProvider.get());
  }

  public static ProbableBookingsRepository_Factory create(
      Provider<BookingsService> apiServiceProvider) {
    return new ProbableBookingsRepository_Factory(apiServiceProvider);
  }
}
