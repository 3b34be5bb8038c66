/*
 * Dagger factory that builds a DiscoverNotificationInteractor from five injected providers. The
 * providers are stored at construction, and each get() call asks every one of them for a value and
 * constructs a new interactor. Whether dependencies are shared between interactors therefore
 * depends only on how each provider is scoped.
 */
package ru.cyvatix;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class DiscoverNotificationInteractor_Factory implements Factory<DiscoverNotificationInteractor> {
  /**
   * Provider fields are only read in get(), and none is checked for null, so a null provider fails
   * at the first get() call rather than at construction.
   */
  public final Provider<DiscoverService> discoverServiceProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider;

  public final Provider<CurrenciesRepository> currenciesRepositoryProvider;

  public final Provider<Application> appProvider;

  public DiscoverNotificationInteractor_Factory(Provider<DiscoverService> discoverServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<CurrenciesRepository> currenciesRepositoryProvider,
      Provider<Application> appProvider) {
    this.discoverServiceProvider = discoverServiceProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
    this.currenciesRepositoryProvider = currenciesRepositoryProvider;
    this.appProvider = appProvider;
  }

  @Override
  public DiscoverNotificationInteractor get() {
    // If any provider throws, no interactor is built and the exception reaches the caller of
    // get().
    return new DiscoverNotificationInteractor(discoverServiceProvider.get(),
        deviceDataProvider.get(),
        firebaseInstanceIdProvider.get(),
        currenciesRepositoryProvider.get(),
        appProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it takes the same five providers in the same
   * order and keeps no state of its own.
   */
  public static DiscoverNotificationInteractor_Factory create(
      Provider<DiscoverService> discoverServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<CurrenciesRepository> currenciesRepositoryProvider,
      Provider<Application> appProvider) {
    return new DiscoverNotificationInteractor_Factory(discoverServiceProvider,
        deviceDataProvider,
        firebaseInstanceIdProvider,
        currenciesRepositoryProvider,
        appProvider);
  }
}
