package ru.cyvatix.screen.contacts;

import dagger.MembersInjector;

import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;

/**
 * Assigns the fragment's fields directly, so they must be visible in this package. Null values are
 * not checked.
 */
public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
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
