/*
 * Produces an OkHttp Interceptor from NetworkModule.provideUnauthorizedInterceptor, which depends
 * on ProfileStorage. get() resolves profileStorageProvider on each call and passes the storage to
 * the static helper. That helper forwards to the module and throws when the module returns null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.repositories.profile.ProfileStorage;

public final class NetworkModule_ProvideUnauthorizedInterceptorFactory implements Factory<Interceptor> {
  public final NetworkModule module;

  /**
   * Queried only in get(), so constructing or creating this factory does not need ProfileStorage
   * to be available yet.
   */
  public final Provider<ProfileStorage> profileStorageProvider;

  public NetworkModule_ProvideUnauthorizedInterceptorFactory(NetworkModule module,
      Provider<ProfileStorage> profileStorageProvider) {
    this.module = module;
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public Interceptor get() {
    return provideUnauthorizedInterceptor(module, profileStorageProvider.get());
  }

  public static NetworkModule_ProvideUnauthorizedInterceptorFactory create(NetworkModule module,
      Provider<ProfileStorage> profileStorageProvider) {
    return new NetworkModule_ProvideUnauthorizedInterceptorFactory(module, profileStorageProvider);
  }

  public static Interceptor provideUnauthorizedInterceptor(NetworkModule instance,
      ProfileStorage profileStorage) {
    return Preconditions.checkNotNull(instance.provideUnauthorizedInterceptor(profileStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
