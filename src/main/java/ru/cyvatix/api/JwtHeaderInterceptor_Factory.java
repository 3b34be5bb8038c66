/*
 * Dagger factory that builds a JwtHeaderInterceptor from a ProfileStorage provider. The
 * constructor only stores the provider, and get asks it afresh on each call, so the provider's
 * scope decides whether interceptors share one ProfileStorage. create is a static shorthand for
 * the constructor.
 */
package ru.cyvatix.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileStorage;

public final class JwtHeaderInterceptor_Factory implements Factory<JwtHeaderInterceptor> {
  public final Provider<ProfileStorage> profileStorageProvider;

  public JwtHeaderInterceptor_Factory(Provider<ProfileStorage> profileStorageProvider) {
    this.profileStorageProvider = profileStorageProvider;
  }

  /**
   * Each call resolves the dependencies and returns a new JwtHeaderInterceptor.
   */
  @Override
  public JwtHeaderInterceptor get() {
    return new JwtHeaderInterceptor(profileStorageProvider.get());
  }

  public static JwtHeaderInterceptor_Factory create(Provider<ProfileStorage> profileStorageProvider) {
    return new JwtHeaderInterceptor_Factory(profileStorageProvider);
  }
}
