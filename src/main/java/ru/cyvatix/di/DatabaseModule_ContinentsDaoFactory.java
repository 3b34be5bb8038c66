/*
 * Yields a ContinentsDao by fetching the OrmLiteSqliteOpenHelper from helperProvider and passing
 * it to DatabaseModule.continentsDao on every get(). DatabaseModule has several
 * OrmLiteSqliteOpenHelper factories, so which helper arrives depends on how helperProvider is
 * bound.
 */
package ru.cyvatix.di;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.discover.ContinentsDao;

public final class DatabaseModule_ContinentsDaoFactory implements Factory<ContinentsDao> {
  public final DatabaseModule module;

  public final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public DatabaseModule_ContinentsDaoFactory(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public ContinentsDao get() {
    return continentsDao(module, helperProvider.get());
  }

  public static DatabaseModule_ContinentsDaoFactory create(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new DatabaseModule_ContinentsDaoFactory(module, helperProvider);
  }

  public static ContinentsDao continentsDao(DatabaseModule instance, OrmLiteSqliteOpenHelper helper) {
    // A null DAO from the module throws NullPointerException with this message rather than being
    // injected.
    return Preconditions.checkNotNull(instance.continentsDao(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
