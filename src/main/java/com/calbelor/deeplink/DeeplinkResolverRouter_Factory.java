/*
 * Supplies new DeeplinkResolverRouter objects to Dagger from six providers: the app router, build
 * info, destination history storage, profile preferences, search preferences and the search
 * repository. The constructor and create() store them, and each get() reads all six once, in
 * declaration order, to build a new router. In the component this factory is wrapped in
 * DoubleCheck and fed to the presenter factory, so the router is built when the presenter first
 * needs it.
 */
package com.calbelor.deeplink;

import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkResolverRouter_Factory implements Factory<DeeplinkResolverRouter> {
  public final Provider<AppRouter> appRouterProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * The argument order must follow the router constructor's parameter list; the component calls
   * create() with the same sequence.
   */
  public DeeplinkResolverRouter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DestinationHistoryStorage> destinationHistoryStorageProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.appRouterProvider = appRouterProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.destinationHistoryStorageProvider = destinationHistoryStorageProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public DeeplinkResolverRouter get() {
    // The six get() calls run left to right; a NullPointerException from any dependency adapter
    // stops the build and leaves values already fetched unused.
    return new DeeplinkResolverRouter(appRouterProvider.get(), buildInfoProvider.get(), destinationHistoryStorageProvider.get(), profilePreferencesProvider.get(), searchPreferencesProvider.get(), searchRepositoryProvider.get());
  }

  public static DeeplinkResolverRouter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DestinationHistoryStorage> destinationHistoryStorageProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new DeeplinkResolverRouter_Factory(appRouterProvider, buildInfoProvider, destinationHistoryStorageProvider, profilePreferencesProvider, searchPreferencesProvider, searchRepositoryProvider);
  }
}
