/*
 * Sets the fragment's profileStorage field from a provider. injectMembers takes one ProfileStorage
 * from the provider on each call and passes it to the static injectProfileStorage, which can also
 * be called directly with an instance obtained elsewhere.
 */
package ru.cyvatix.screen.journeys;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileStorage;

public final class JourneysFragment_MembersInjector implements MembersInjector<JourneysFragment> {
  private final Provider<ProfileStorage> profileStorageProvider;

  public JourneysFragment_MembersInjector(Provider<ProfileStorage> profileStorageProvider) {
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public void injectMembers(JourneysFragment instance) {
    injectProfileStorage(instance, profileStorageProvider.get());
  }

  public static void injectProfileStorage(
      JourneysFragment instance, ProfileStorage profileStorage) {
    // Assigns the value as given, with no null check.
    instance.profileStorage = profileStorage;
  }
}
