/*
 * Builds a SocialNetworkInteractor for Dagger by passing the device data, locale and feature-flag
 * repositories into LoginModule.provideSocialNetworkInteractor. The three providers are stored at
 * construction and resolved only inside get(), one value each per call, in the order the module
 * method expects. The static provideSocialNetworkInteractor makes the module call and does the
 * null check, so get() and any caller holding ready values share the same path.
 */
package ru.cyvatix.screen.auth.di;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor;
import ru.cyvatix.source.DeviceDataProvider;

public final class LoginModule_ProvideSocialNetworkInteractorFactory implements Factory<SocialNetworkInteractor> {
  public final LoginModule module;

  /**
   * This holds a provider of DeviceDataProvider values, not the data itself, and it is called only
   * from get().
   */
  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<LocaleRepository> localeRepositoryProvider;

  public final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public LoginModule_ProvideSocialNetworkInteractorFactory(LoginModule module,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.module = module;
    this.deviceDataProvider = deviceDataProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public SocialNetworkInteractor get() {
    // Resolves device data, locale and feature flags in that order; a provider that throws ends
    // the call before the module is reached.
    return
        provideSocialNetworkInteractor(
            module,
            deviceDataProvider.get(),
            localeRepositoryProvider.get(),
            featureFlagsRepositoryProvider.get());
  }

  public static LoginModule_ProvideSocialNetworkInteractorFactory create(
      LoginModule module,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new LoginModule_ProvideSocialNetworkInteractorFactory(
        module,
        deviceDataProvider,
        localeRepositoryProvider,
        featureFlagsRepositoryProvider);
  }

  public static SocialNetworkInteractor provideSocialNetworkInteractor(
      LoginModule module,
      DeviceDataProvider deviceDataProvider,
      LocaleRepository localeRepository,
      FeatureFlagsRepository featureFlagsRepository) {
    SocialNetworkInteractor interactor =
        module.provideSocialNetworkInteractor(
            deviceDataProvider,
            localeRepository,
            featureFlagsRepository);
    // A null interactor from the module fails here with NullPointerException rather than reaching
    // callers.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
