/*
 * Builds ViewModelBuilder for Dagger from one stored SettingsRepository provider. create only
 * wraps the constructor.
 */
package ru.cyvatix.screen.assistedbooking.firststep;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.settings.SettingsRepository;

public final class ViewModelBuilder_Factory implements Factory<ViewModelBuilder> {
  public final Provider<SettingsRepository> settingsRepositoryProvider;

  public ViewModelBuilder_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ViewModelBuilder get() {
    // A new builder is created on each call. Whether it shares its SettingsRepository with the
    // interactor's own settings dependency depends on how that provider is bound.
    return new ViewModelBuilder(settingsRepositoryProvider.get());
  }

  public static ViewModelBuilder_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ViewModelBuilder_Factory(settingsRepositoryProvider);
  }
}
