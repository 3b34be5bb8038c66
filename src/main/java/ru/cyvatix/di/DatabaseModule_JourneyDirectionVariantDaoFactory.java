/*
 * Supplies a JourneyDirectionVariantDao by combining the fixed DatabaseModule instance with the
 * OrmLiteSqliteOpenHelper obtained from helperProvider at each get(). The actual call sits in the
 * static journeyDirectionVariantDao method. Code holding both a module and a helper can therefore
 * build the DAO without a factory instance, with the same null check applied.
 */
package ru.cyvatix.di;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.discover.JourneyDirectionVariantDao;

public final class DatabaseModule_JourneyDirectionVariantDaoFactory implements Factory<JourneyDirectionVariantDao> {
  public final DatabaseModule module;

  public final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public DatabaseModule_JourneyDirectionVariantDaoFactory(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public JourneyDirectionVariantDao get() {
    return journeyDirectionVariantDao(module, helperProvider.get());
  }

  public static DatabaseModule_JourneyDirectionVariantDaoFactory create(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new DatabaseModule_JourneyDirectionVariantDaoFactory(module, helperProvider);
  }

  public static JourneyDirectionVariantDao journeyDirectionVariantDao(DatabaseModule instance,
      OrmLiteSqliteOpenHelper helper) {
    // If the module returns null, a NullPointerException with this message is thrown at the point
    // of resolution.
    return Preconditions.checkNotNull(instance.journeyDirectionVariantDao(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
