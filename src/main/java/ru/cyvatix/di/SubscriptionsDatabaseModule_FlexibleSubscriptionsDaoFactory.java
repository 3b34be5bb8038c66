/*
 * Supplies a FlexibleSubscriptionsDao to Dagger by taking an OrmLiteSqliteOpenHelper from its
 * provider and passing it to SubscriptionsDatabaseModule.flexibleSubscriptionsDao. The static
 * flexibleSubscriptionsDao method does the null check, so get() and any direct caller of that
 * method follow the same rule.
 */
package ru.cyvatix.di;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.subscriptions_v5.dao.FlexibleSubscriptionsDao;

public final class SubscriptionsDatabaseModule_FlexibleSubscriptionsDaoFactory implements Factory<FlexibleSubscriptionsDao> {
  public final SubscriptionsDatabaseModule module;

  public final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public SubscriptionsDatabaseModule_FlexibleSubscriptionsDaoFactory(SubscriptionsDatabaseModule module, Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override 
  public FlexibleSubscriptionsDao get() {
    // No result is kept here, so each call fetches a helper from the provider and calls the module
    // again.
    return flexibleSubscriptionsDao(module, helperProvider.get());
  }

  public static SubscriptionsDatabaseModule_FlexibleSubscriptionsDaoFactory create(SubscriptionsDatabaseModule module, Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new SubscriptionsDatabaseModule_FlexibleSubscriptionsDaoFactory(module, helperProvider);
  }

  public static FlexibleSubscriptionsDao flexibleSubscriptionsDao(SubscriptionsDatabaseModule instance, OrmLiteSqliteOpenHelper helper) {
    // If the module returns null, this throws a NullPointerException with the message below, so
    // callers never receive a null DAO.
    return Preconditions.checkNotNull(instance.flexibleSubscriptionsDao(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
