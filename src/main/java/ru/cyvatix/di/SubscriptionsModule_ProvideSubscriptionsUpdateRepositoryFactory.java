/*
 * Builds a SubscriptionsUpdateRepository for Dagger from the SubscriptionsModule instance and
 * eight providers. Besides the SubscriptionsDBHandler that the other subscription factories also
 * take, the inputs are an OkHttp Interceptor, an AsDns, a ClientDeviceInfoHeaderBuilder, a
 * CurrencyRatesRepository, DevSettings and SharedPreferences. get() resolves them in field order
 * and passes them through the static provideSubscriptionsUpdateRepository, which calls the module
 * method and rejects a null result.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.AsDns;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;

public final class SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory implements Factory<SubscriptionsUpdateRepository> {
  public final SubscriptionsModule module;

  public final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  /**
   * Supplies the Application under the name asApp, the same name the module method's parameter
   * uses.
   */
  public final Provider<Application> asAppProvider;

  public final Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider;

  public final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  /**
   * Typed only as okhttp3.Interceptor with no qualifier annotation, so the graph must hold a
   * single unqualified Interceptor binding for this to resolve.
   */
  public final Provider<Interceptor> interceptorProvider;

  public final Provider<AsDns> dnsProvider;

  public final Provider<DevSettings> devSettingsProvider;

  /**
   * SharedPreferences is also requested without a qualifier, so the same single-binding rule
   * applies.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory(SubscriptionsModule module, Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider, Provider<Application> asAppProvider, Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider, Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider, Provider<Interceptor> interceptorProvider, Provider<AsDns> dnsProvider, Provider<DevSettings> devSettingsProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.asAppProvider = asAppProvider;
    this.clientDeviceInfoHeaderBuilderProvider = clientDeviceInfoHeaderBuilderProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    this.interceptorProvider = interceptorProvider;
    this.dnsProvider = dnsProvider;
    this.devSettingsProvider = devSettingsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override 
  public SubscriptionsUpdateRepository get() {
    // Resolves all eight providers left to right on every call and calls the module again; nothing
    // is cached in this class.
    return provideSubscriptionsUpdateRepository(module, subscriptionsDBHandlerProvider.get(), asAppProvider.get(), clientDeviceInfoHeaderBuilderProvider.get(), currencyRatesRepositoryProvider.get(), interceptorProvider.get(), dnsProvider.get(), devSettingsProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory create(SubscriptionsModule module, Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider, Provider<Application> asAppProvider, Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider, Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider, Provider<Interceptor> interceptorProvider, Provider<AsDns> dnsProvider, Provider<DevSettings> devSettingsProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory(module, subscriptionsDBHandlerProvider, asAppProvider, clientDeviceInfoHeaderBuilderProvider, currencyRatesRepositoryProvider, interceptorProvider, dnsProvider, devSettingsProvider, sharedPreferencesProvider);
  }

  public static SubscriptionsUpdateRepository provideSubscriptionsUpdateRepository(SubscriptionsModule instance, SubscriptionsDBHandler subscriptionsDBHandler, Application asApp, ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder, CurrencyRatesRepository currencyRatesRepository, Interceptor interceptor, AsDns dns, DevSettings devSettings, SharedPreferences sharedPreferences) {
    // A null repository from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSubscriptionsUpdateRepository(subscriptionsDBHandler, asApp, clientDeviceInfoHeaderBuilder, currencyRatesRepository, interceptor, dns, devSettings, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
