/*
 * Dagger MembersInjector that fills four fields of a ContactsFragment: profile storage, profile
 * repository, settings repository and profile interactor. injectMembers takes a value from each
 * provider and assigns it through the matching static inject method. Each of those methods can
 * also be called alone to set a single field. The fragment's fields must be reachable from this
 * package, since they are assigned directly.
 */
package ru.cyvatix.screen.contacts;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<ProfileStorage> profileStorageProvider;
  private final Provider<ProfileRepository> profileRepositoryProvider;
  private final Provider<SettingsRepository> settingsRepositoryProvider;
  private final Provider<ProfileInteractor> profileInteractorProvider;

  public ContactsFragment_MembersInjector(Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileStorageProvider = profileStorageProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; it behaves the same as calling
   * the constructor.
   */
  public static MembersInjector<ContactsFragment> create(Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new ContactsFragment_MembersInjector(profileStorageProvider, profileRepositoryProvider, settingsRepositoryProvider, profileInteractorProvider);
  }

  /**
   * Fields are set in a fixed order (storage, repository, settings, interactor), and each provider
   * is asked once per call. Injecting the same fragment twice therefore overwrites every field
   * with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(ContactsFragment instance) {
    injectProfileStorage(instance, profileStorageProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
  }

  public static void injectProfileStorage(ContactsFragment instance, ProfileStorage profileStorage) {
    instance.profileStorage = profileStorage;
  }

  public static void injectProfileRepository(ContactsFragment instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectSettingsRepository(ContactsFragment instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectProfileInteractor(ContactsFragment instance,
      ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }
}
