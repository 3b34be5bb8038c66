/*
 * Turns a ProfileService into a ProfileRepository by passing it to
 * AppModule.provideProfileRepository. The service is fetched from profileServiceProvider only when
 * get() runs, so building the factory does not create the service. A null repository from the
 * module is rejected with NullPointerException.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.profile.ProfileService;
import ru.cyvatix.repositories.profile.ProfileRepository;

public final class AppModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
  public final AppModule module;

  public final Provider<ProfileService> profileServiceProvider;

  public AppModule_ProvideProfileRepositoryFactory(AppModule module,
      Provider<ProfileService> profileServiceProvider) {
    this.module = module;
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public ProfileRepository get() {
    return provideProfileRepository(module, profileServiceProvider.get());
  }

  public static AppModule_ProvideProfileRepositoryFactory create(AppModule module,
      Provider<ProfileService> profileServiceProvider) {
    return new AppModule_ProvideProfileRepositoryFactory(module, profileServiceProvider);
  }

  /**
   * Static form accepting an already built ProfileService; the null check applies to the returned
   * repository, not to the service argument.
   */
  public static ProfileRepository provideProfileRepository(AppModule instance,
      ProfileService profileService) {
    return Preconditions.checkNotNull(instance.provideProfileRepository(profileService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
