/*
 * Supplies the OrmLiteSqliteOpenHelper made by DatabaseModule.tmpDatabaseHelper, resolving the
 * Application from appProvider on each get(). Its result type matches the cyvatix and discover
 * helper factories, so the type alone does not say which of the three helpers a consumer receives.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_TmpDatabaseHelperFactory implements Factory<OrmLiteSqliteOpenHelper> {
  public final DatabaseModule module;

  public final Provider<Application> appProvider;

  public DatabaseModule_TmpDatabaseHelperFactory(DatabaseModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OrmLiteSqliteOpenHelper get() {
    return tmpDatabaseHelper(module, appProvider.get());
  }

  public static DatabaseModule_TmpDatabaseHelperFactory create(DatabaseModule module,
      Provider<Application> appProvider) {
    return new DatabaseModule_TmpDatabaseHelperFactory(module, appProvider);
  }

  public static OrmLiteSqliteOpenHelper tmpDatabaseHelper(DatabaseModule instance, Application app) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.tmpDatabaseHelper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
