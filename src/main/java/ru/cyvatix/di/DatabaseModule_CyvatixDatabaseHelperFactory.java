/*
 * Supplies an OrmLiteSqliteOpenHelper by resolving the Application from appProvider and passing it
 * to DatabaseModule.cyvatixDatabaseHelper on each get(). Two other factories here produce the same
 * OrmLiteSqliteOpenHelper type from the same module. The helper a DAO factory uses is therefore
 * decided by which of them is wired into its helperProvider.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_CyvatixDatabaseHelperFactory implements Factory<OrmLiteSqliteOpenHelper> {
  public final DatabaseModule module;

  public final Provider<Application> appProvider;

  public DatabaseModule_CyvatixDatabaseHelperFactory(DatabaseModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OrmLiteSqliteOpenHelper get() {
    return cyvatixDatabaseHelper(module, appProvider.get());
  }

  public static DatabaseModule_CyvatixDatabaseHelperFactory create(DatabaseModule module,
      Provider<Application> appProvider) {
    return new DatabaseModule_CyvatixDatabaseHelperFactory(module, appProvider);
  }

  public static OrmLiteSqliteOpenHelper cyvatixDatabaseHelper(DatabaseModule instance,
      Application app) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.cyvatixDatabaseHelper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
