/*
 * Supplies the AuthService. get() takes an OkHttpClient.Builder, not a finished client, from its
 * provider and passes it with the stored module to provideAuthService. The static method accepts a
 * builder directly and throws a NullPointerException if the module returns null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.authorization.AuthService;

/**
 * Dagger factory for NetworkModule.provideAuthService: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideAuthServiceFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public AuthService get() {
    // Every get() calls the provider and the module again; this class holds no service.
    return provideAuthService(module, builderProvider.get());
  }

  public static NetworkModule_ProvideAuthServiceFactory create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideAuthServiceFactory(module, builderProvider);
  }

  public static AuthService provideAuthService(NetworkModule instance, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.provideAuthService(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
