/*
 * Dagger Factory for BoomerangPromoRepository: get resolves four dependencies (a ProfileService,
 * AppPreferences, AsRemoteConfigRepository and LocaleRepository) and passes them to the stored
 * AppModule's provideBoomerangPromoRepository.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.profile.ProfileService;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.BoomerangPromoRepository;

public final class AppModule_ProvideBoomerangPromoRepositoryFactory implements Factory<BoomerangPromoRepository> {
  public final AppModule module;

  public final Provider<ProfileService> serviceProvider;

  public final Provider<AppPreferences> prefsProvider;

  public final Provider<AsRemoteConfigRepository> remoteConfigProvider;

  public final Provider<LocaleRepository> localeRepositoryProvider;

  /**
   * The constructor only stores the providers; none of them is queried until get.
   */
  public AppModule_ProvideBoomerangPromoRepositoryFactory(
      AppModule module,
      Provider<ProfileService> serviceProvider,
      Provider<AppPreferences> prefsProvider,
      Provider<AsRemoteConfigRepository> remoteConfigProvider,
      Provider<LocaleRepository> localeRepositoryProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.prefsProvider = prefsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
  }

  @Override
  public BoomerangPromoRepository get() {
    // All four providers are queried on each call, in the order the module method expects its
    // arguments, and the module method runs again, so this factory keeps no instance of its own.
    return provideBoomerangPromoRepository(module, serviceProvider.get(), prefsProvider.get(), remoteConfigProvider.get(), localeRepositoryProvider.get());
  }

  /**
   * Static entry point that takes the providers in the same order as the constructor, which stores
   * them.
   */
  public static AppModule_ProvideBoomerangPromoRepositoryFactory create(
      AppModule module,
      Provider<ProfileService> serviceProvider,
      Provider<AppPreferences> prefsProvider,
      Provider<AsRemoteConfigRepository> remoteConfigProvider,
      Provider<LocaleRepository> localeRepositoryProvider) {
    return new AppModule_ProvideBoomerangPromoRepositoryFactory(module, serviceProvider, prefsProvider, remoteConfigProvider, localeRepositoryProvider);
  }

  /**
   * Forwards the arguments positionally to the module; checkNotNull throws NullPointerException
   * with this message if the module returns null.
   */
  public static BoomerangPromoRepository provideBoomerangPromoRepository(AppModule instance, ProfileService service, AppPreferences prefs, AsRemoteConfigRepository remoteConfigRepository, LocaleRepository localeRepository) {
    return Preconditions.checkNotNull(
        instance.provideBoomerangPromoRepository(service, prefs, remoteConfigRepository, localeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
