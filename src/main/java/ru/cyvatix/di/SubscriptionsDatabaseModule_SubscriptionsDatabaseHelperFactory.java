/*
 * Supplies an OrmLiteSqliteOpenHelper to Dagger: get() takes the Application from its provider and
 * hands it to SubscriptionsDatabaseModule.subscriptionsDatabaseHelper, whose result must not be
 * null. The helper is the type that the FlexibleSubscriptionsDao factory in this package asks its
 * provider for.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory implements Factory<OrmLiteSqliteOpenHelper> {
  public final SubscriptionsDatabaseModule module;

  public final Provider<Application> appProvider;

  public SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory(SubscriptionsDatabaseModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override 
  public OrmLiteSqliteOpenHelper get() {
    // Each call asks for the Application and runs the module method again, and nothing is stored
    // between calls.
    return subscriptionsDatabaseHelper(module, appProvider.get());
  }

  public static SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory create(SubscriptionsDatabaseModule module, Provider<Application> appProvider) {
    return new SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory(module, appProvider);
  }

  public static OrmLiteSqliteOpenHelper subscriptionsDatabaseHelper(SubscriptionsDatabaseModule instance, Application app) {
    // A null helper stops here with a NullPointerException and does not reach later consumers.
    return Preconditions.checkNotNull(instance.subscriptionsDatabaseHelper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
