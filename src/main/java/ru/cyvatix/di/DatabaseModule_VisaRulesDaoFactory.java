/*
 * Produces a VisaRulesDao by handing the OrmLiteSqliteOpenHelper from helperProvider to
 * DatabaseModule.visaRulesDao on every get(). The helper is resolved first each time, so the DAO
 * is built against whatever helper that provider supplies at the moment of the call.
 */
package ru.cyvatix.di;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.discover.VisaRulesDao;

public final class DatabaseModule_VisaRulesDaoFactory implements Factory<VisaRulesDao> {
  public final DatabaseModule module;

  public final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public DatabaseModule_VisaRulesDaoFactory(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public VisaRulesDao get() {
    return visaRulesDao(module, helperProvider.get());
  }

  public static DatabaseModule_VisaRulesDaoFactory create(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new DatabaseModule_VisaRulesDaoFactory(module, helperProvider);
  }

  public static VisaRulesDao visaRulesDao(DatabaseModule instance, OrmLiteSqliteOpenHelper helper) {
    // Throws NullPointerException with this message if the module returns no DAO.
    return Preconditions.checkNotNull(instance.visaRulesDao(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
