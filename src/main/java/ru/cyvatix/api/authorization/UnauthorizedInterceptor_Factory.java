/*
 * Dagger factory that builds an UnauthorizedInterceptor from a ProfileStorage provider. The
 * constructor only stores the provider, and get asks it afresh on each call, so the provider's
 * scope decides whether interceptors share one ProfileStorage. create is a static shorthand for
 * the constructor.
 */
package ru.cyvatix.api.authorization;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileStorage;

public final class UnauthorizedInterceptor_Factory implements Factory<UnauthorizedInterceptor> {
  public final Provider<ProfileStorage> profileStorageProvider;

  public UnauthorizedInterceptor_Factory(Provider<ProfileStorage> profileStorageProvider) {
    this.profileStorageProvider = profileStorageProvider;
  }

  /**
   * Each call resolves the dependencies and returns a new UnauthorizedInterceptor.
   */
  @Override
  public UnauthorizedInterceptor get() {
    return new UnauthorizedInterceptor(profileStorageProvider.get());
  }

  public static UnauthorizedInterceptor_Factory create(Provider<ProfileStorage> profileStorageProvider) {
    return new UnauthorizedInterceptor_Factory(profileStorageProvider);
  }
}
