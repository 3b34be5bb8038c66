/*
 * Dagger Factory for AuthRepository: get resolves an AuthService from its provider and passes it
 * to the stored AppModule's provideAuthRepository.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.authorization.AuthService;
import ru.cyvatix.repositories.auth.AuthRepository;

public final class AppModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  public final AppModule module;

  public final Provider<AuthService> authServiceProvider;

  public AppModule_ProvideAuthRepositoryFactory(
      AppModule module,
      Provider<AuthService> authServiceProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AuthRepository get() {
    // Each call asks the provider again, so every repository built here receives whatever
    // AuthService the provider yields at that time.
    return provideAuthRepository(module, authServiceProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(
      AppModule module,
      Provider<AuthService> authServiceProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(module, authServiceProvider);
  }

  /**
   * A null repository from the module triggers a NullPointerException through checkNotNull.
   */
  public static AuthRepository provideAuthRepository(AppModule instance, AuthService authService) {
    return Preconditions.checkNotNull(
        instance.provideAuthRepository(authService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
