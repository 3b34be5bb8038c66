/*
 * Supplies a BookingDao. Each get() first resolves an OrmLiteSqliteOpenHelper from helperProvider,
 * then passes it to DatabaseModule.bookingDao, so a helper is obtained before the DAO is built, on
 * every call. Callers that already hold a helper can use the static bookingDao method and skip the
 * provider.
 */
package ru.cyvatix.di;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.bookings.BookingDao;

public final class DatabaseModule_BookingDaoFactory implements Factory<BookingDao> {
  public final DatabaseModule module;

  public final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public DatabaseModule_BookingDaoFactory(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public BookingDao get() {
    return bookingDao(module, helperProvider.get());
  }

  public static DatabaseModule_BookingDaoFactory create(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new DatabaseModule_BookingDaoFactory(module, helperProvider);
  }

  public static BookingDao bookingDao(DatabaseModule instance, OrmLiteSqliteOpenHelper helper) {
    // Fails with NullPointerException and this message if the module returns null.
    return Preconditions.checkNotNull(instance.bookingDao(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
