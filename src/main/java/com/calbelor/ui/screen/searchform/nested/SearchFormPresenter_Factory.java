/*
 * Builds a SearchFormPresenter from nine providers. The constructor and create only store the
 * providers, and each get call pulls one value from each provider in the presenter constructor's
 * parameter order to build a new presenter. Which instances are shared is decided by the providers
 * passed in, not by this class.
 */
package com.calbelor.ui.screen.searchform.nested;

import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * In DaggerSearchFormFeatureComponent this factory is wrapped in DoubleCheck, so there its get
 * runs only once per component.
 */
public final class SearchFormPresenter_Factory implements Factory<SearchFormPresenter> {
  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<SearchFormDataInteractor> dataInteractorProvider;

  public final Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  public final Provider<LastKnownLocationProvider> locationProvider;

  public final Provider<MrButler> mrButlerProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<SearchFormRouter> routerProvider;

  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Stores the providers without null checks; a null provider fails only when get calls it.
   */
  public SearchFormPresenter_Factory(Provider<BuildInfo> buildInfoProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider,
      Provider<DestinationHistoryStorage> destinationHistoryStorageProvider,
      Provider<LastKnownLocationProvider> locationProvider,
      Provider<MrButler> mrButlerProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchFormRouter> routerProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.dataInteractorProvider = dataInteractorProvider;
    this.destinationHistoryStorageProvider = destinationHistoryStorageProvider;
    this.locationProvider = locationProvider;
    this.mrButlerProvider = mrButlerProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.routerProvider = routerProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchFormPresenter get() {
    // Returns a new presenter on every call; a provider that caches, like the interactor and
    // router ones in the component, yields the same instance each time, while the dependency
    // adapters call their accessor again.
    return new SearchFormPresenter(buildInfoProvider.get(), dataInteractorProvider.get(), destinationHistoryStorageProvider.get(), locationProvider.get(), mrButlerProvider.get(), profilePreferencesProvider.get(), routerProvider.get(), searchPreferencesProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; since the nine provider types all differ, passing them in the
   * wrong order fails to compile rather than mixing up dependencies.
   */
  public static SearchFormPresenter_Factory create(Provider<BuildInfo> buildInfoProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider,
      Provider<DestinationHistoryStorage> destinationHistoryStorageProvider,
      Provider<LastKnownLocationProvider> locationProvider,
      Provider<MrButler> mrButlerProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchFormRouter> routerProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchFormPresenter_Factory(buildInfoProvider, dataInteractorProvider, destinationHistoryStorageProvider, locationProvider, mrButlerProvider, profilePreferencesProvider, routerProvider, searchPreferencesProvider, searchRepositoryProvider);
  }
}
