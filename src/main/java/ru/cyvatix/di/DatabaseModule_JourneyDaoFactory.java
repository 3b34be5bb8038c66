/*
 * Produces a JourneyDao: each get() resolves an OrmLiteSqliteOpenHelper through helperProvider and
 * then calls DatabaseModule.journeyDao with it. The provider is queried before the module, so a
 * failure while building the helper surfaces before any DAO code runs.
 */
package ru.cyvatix.di;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.discover.JourneyDao;

public final class DatabaseModule_JourneyDaoFactory implements Factory<JourneyDao> {
  public final DatabaseModule module;

  public final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public DatabaseModule_JourneyDaoFactory(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public JourneyDao get() {
    return journeyDao(module, helperProvider.get());
  }

  public static DatabaseModule_JourneyDaoFactory create(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new DatabaseModule_JourneyDaoFactory(module, helperProvider);
  }

  public static JourneyDao journeyDao(DatabaseModule instance, OrmLiteSqliteOpenHelper helper) {
    // Throws NullPointerException with this message when the module returns null, so injected code
    // can rely on a JourneyDao being present.
    return Preconditions.checkNotNull(instance.journeyDao(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
