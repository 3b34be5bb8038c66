/*
 * Builds a CommonSubscriptionsInteractor for Dagger injection from five providers: a subscriptions
 * repository, a Firebase repository, an instance-id source, device data and a directions cache.
 * The constructor and the static create method only store the providers. The interactor is
 * assembled in get, which takes one value from each provider and passes them on.
 */
package ru.cyvatix.screen.subscriptions.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.firebase.FirebaseRepository;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.screen.subscriptions.repository.DirectionsSubscriptionCacher;
import ru.cyvatix.source.DeviceDataProvider;

public final class CommonSubscriptionsInteractor_Factory implements Factory<CommonSubscriptionsInteractor> {
  /**
   * Each field holds a provider rather than a built object, so a dependency is fetched from it
   * only when get runs.
   */
  public final Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  public final Provider<FirebaseRepository> firebaseRepositoryProvider;

  public final Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<DirectionsSubscriptionCacher> directionsSubscriptionCacherProvider;

  public CommonSubscriptionsInteractor_Factory(
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<DirectionsSubscriptionCacher> directionsSubscriptionCacherProvider) {
    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.directionsSubscriptionCacherProvider = directionsSubscriptionCacherProvider;
  }

  /**
   * Every call asks each provider again, so whether the interactor receives shared or new
   * dependencies depends on how those providers are scoped. The argument order must match the
   * interactor constructor's parameter order.
   */
  @Override
  public CommonSubscriptionsInteractor get() {
    return new CommonSubscriptionsInteractor(commonSubscriptionsRepositoryProvider.get(), firebaseRepositoryProvider.get(), firebaseInstanceIdProvider.get(), deviceDataProvider.get(), directionsSubscriptionCacherProvider.get());
  }

  /**
   * Gives the same result as the constructor and calls get on no provider, so no dependency is
   * built until get is invoked on the returned factory.
   */
  public static CommonSubscriptionsInteractor_Factory create(
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<DirectionsSubscriptionCacher> directionsSubscriptionCacherProvider) {
    return new CommonSubscriptionsInteractor_Factory(commonSubscriptionsRepositoryProvider, firebaseRepositoryProvider, firebaseInstanceIdProvider, deviceDataProvider, directionsSubscriptionCacherProvider);
  }
}
