/*
 * Provides a JourneyDirectionDao by calling DatabaseModule.journeyDirectionDao with whatever
 * OrmLiteSqliteOpenHelper helperProvider returns at that moment. create() and the constructor
 * store the same two references. get() holds no other state, so every call goes back through both
 * the provider and the module.
 */
package ru.cyvatix.di;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.discover.JourneyDirectionDao;

public final class DatabaseModule_JourneyDirectionDaoFactory implements Factory<JourneyDirectionDao> {
  public final DatabaseModule module;

  public final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public DatabaseModule_JourneyDirectionDaoFactory(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public JourneyDirectionDao get() {
    return journeyDirectionDao(module, helperProvider.get());
  }

  public static DatabaseModule_JourneyDirectionDaoFactory create(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new DatabaseModule_JourneyDirectionDaoFactory(module, helperProvider);
  }

  public static JourneyDirectionDao journeyDirectionDao(DatabaseModule instance,
      OrmLiteSqliteOpenHelper helper) {
    // Rejects a null DAO with NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.journeyDirectionDao(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
