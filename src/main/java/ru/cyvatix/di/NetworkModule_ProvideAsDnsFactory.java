/*
 * Supplies the AsDns instance. get() pulls the remote config repository, the FirebaseTracker and
 * the user identification prefs from three providers and passes them to provideAsDns on the module
 * given at construction. Nothing is cached here, so each get() asks every provider and the module
 * again. The static method takes the same values directly and rejects a null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;

/**
 * Dagger factory for NetworkModule.provideAsDns: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideAsDnsFactory implements Factory<AsDns> {
  public final NetworkModule module;

  public final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public final Provider<FirebaseTracker> firebaseTrackerProvider;

  public final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  /**
   * The constructor stores the module and the three providers without checking them, so a null
   * passed here shows up only when get() runs.
   */
  public NetworkModule_ProvideAsDnsFactory(NetworkModule module, Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider, Provider<FirebaseTracker> firebaseTrackerProvider, Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    this.module = module;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
  }

  @Override
  public AsDns get() {
    // Providers are asked left to right: remote config, then tracker, then prefs.
    return provideAsDns(module, remoteConfigRepositoryProvider.get(), firebaseTrackerProvider.get(), userIdentificationPrefsProvider.get());
  }

  public static NetworkModule_ProvideAsDnsFactory create(NetworkModule module, Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider, Provider<FirebaseTracker> firebaseTrackerProvider, Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    return new NetworkModule_ProvideAsDnsFactory(module, remoteConfigRepositoryProvider, firebaseTrackerProvider, userIdentificationPrefsProvider);
  }

  public static AsDns provideAsDns(NetworkModule instance, AsRemoteConfigRepository remoteConfigRepository, FirebaseTracker firebaseTracker, UserIdentificationPrefs userIdentificationPrefs) {
    return Preconditions.checkNotNull(instance.provideAsDns(remoteConfigRepository, firebaseTracker, userIdentificationPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
