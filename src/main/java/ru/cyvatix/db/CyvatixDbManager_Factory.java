/*
 * A Dagger Factory that builds a new CyvatixDbManager on each get, taking the helper from the
 * provider at that moment; create only wraps the provider.
 */
package ru.cyvatix.db;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CyvatixDbManager_Factory implements Factory<CyvatixDbManager> {
  public final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public CyvatixDbManager_Factory(Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public CyvatixDbManager get() {
    // Nothing is cached here, so each call runs the manager constructor again, including its
    // getWritableDatabase call.
    return new CyvatixDbManager(helperProvider.get());
  }

  public static CyvatixDbManager_Factory create(Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new CyvatixDbManager_Factory(helperProvider);
  }
}
