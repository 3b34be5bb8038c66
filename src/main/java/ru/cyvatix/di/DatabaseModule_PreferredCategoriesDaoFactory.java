/*
 * Yields a PreferredCategoriesDao: get() asks helperProvider for an OrmLiteSqliteOpenHelper and
 * passes it to DatabaseModule.preferredCategoriesDao. The factory keeps only the module and the
 * provider, both set once in the constructor. The DAO it returns is whatever the module hands back
 * for that helper on that call.
 */
package ru.cyvatix.di;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.discover.PreferredCategoriesDao;

public final class DatabaseModule_PreferredCategoriesDaoFactory implements Factory<PreferredCategoriesDao> {
  public final DatabaseModule module;

  public final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public DatabaseModule_PreferredCategoriesDaoFactory(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public PreferredCategoriesDao get() {
    return preferredCategoriesDao(module, helperProvider.get());
  }

  public static DatabaseModule_PreferredCategoriesDaoFactory create(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new DatabaseModule_PreferredCategoriesDaoFactory(module, helperProvider);
  }

  public static PreferredCategoriesDao preferredCategoriesDao(DatabaseModule instance,
      OrmLiteSqliteOpenHelper helper) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.preferredCategoriesDao(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
