/*
 * Builds a FiltersDatabaseModel from a helper obtained through a Dagger Provider.
 */
package ru.cyvatix.db.model;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersDatabaseModel_Factory implements Factory<FiltersDatabaseModel> {
  public final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public FiltersDatabaseModel_Factory(Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public FiltersDatabaseModel get() {
    // Each call asks the provider for a helper and returns a new model, so any sharing depends on
    // the provider's scope.
    return new FiltersDatabaseModel(helperProvider.get());
  }

  public static FiltersDatabaseModel_Factory create(Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new FiltersDatabaseModel_Factory(helperProvider);
  }
}
