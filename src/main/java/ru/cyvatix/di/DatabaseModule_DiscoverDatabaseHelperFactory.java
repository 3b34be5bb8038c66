/*
 * Creates the OrmLiteSqliteOpenHelper returned by DatabaseModule.discoverDatabaseHelper, passing
 * it the Application taken from appProvider at each get(). It shares its return type with the
 * cyvatix and tmp helper factories, so the type alone does not tell a DAO factory which database
 * it receives.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_DiscoverDatabaseHelperFactory implements Factory<OrmLiteSqliteOpenHelper> {
  public final DatabaseModule module;

  public final Provider<Application> appProvider;

  public DatabaseModule_DiscoverDatabaseHelperFactory(DatabaseModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OrmLiteSqliteOpenHelper get() {
    return discoverDatabaseHelper(module, appProvider.get());
  }

  public static DatabaseModule_DiscoverDatabaseHelperFactory create(DatabaseModule module,
      Provider<Application> appProvider) {
    return new DatabaseModule_DiscoverDatabaseHelperFactory(module, appProvider);
  }

  public static OrmLiteSqliteOpenHelper discoverDatabaseHelper(DatabaseModule instance,
      Application app) {
    // A null helper throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.discoverDatabaseHelper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
