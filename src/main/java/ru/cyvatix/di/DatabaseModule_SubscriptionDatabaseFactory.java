/*
 * Builds the SubscriptionsDBHandler from three injected dependencies: a CyvatixDbManager, the
 * AppPreferences and a CurrencyRatesRepository. On each get() the three providers are resolved
 * first, and only then is DatabaseModule.subscriptionDatabase called with them. The static
 * subscriptionDatabase method performs that call and the null check. create() and the constructor
 * only store the module and the providers.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;

public final class DatabaseModule_SubscriptionDatabaseFactory implements Factory<SubscriptionsDBHandler> {
  public final DatabaseModule module;

  public final Provider<CyvatixDbManager> cyvatixDbManagerProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  public DatabaseModule_SubscriptionDatabaseFactory(DatabaseModule module,
      Provider<CyvatixDbManager> cyvatixDbManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider) {
    this.module = module;
    this.cyvatixDbManagerProvider = cyvatixDbManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
  }

  @Override
  public SubscriptionsDBHandler get() {
    // Java evaluates these arguments left to right, so the database manager is obtained before the
    // preferences and the currency repository. If one provider throws, the providers after it are
    // never resolved.
    return subscriptionDatabase(module, cyvatixDbManagerProvider.get(), appPreferencesProvider.get(), currencyRatesRepositoryProvider.get());
  }

  public static DatabaseModule_SubscriptionDatabaseFactory create(DatabaseModule module,
      Provider<CyvatixDbManager> cyvatixDbManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider) {
    return new DatabaseModule_SubscriptionDatabaseFactory(module, cyvatixDbManagerProvider, appPreferencesProvider, currencyRatesRepositoryProvider);
  }

  public static SubscriptionsDBHandler subscriptionDatabase(DatabaseModule instance,
      CyvatixDbManager dbManager, AppPreferences appPreferences,
      CurrencyRatesRepository currencyRatesRepository) {
    // A null handler throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.subscriptionDatabase(dbManager, appPreferences, currencyRatesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
