/*
 * Builds a SearchFormDataInteractor from search preferences, profile preferences and the initial
 * SearchParams, each taken from its own provider. Every get call creates a new interactor from
 * whatever the three providers return at that moment.
 */
package com.calbelor.ui.screen.searchform.nested.interactor;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.model.SearchParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormDataInteractor_Factory implements Factory<SearchFormDataInteractor> {
  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  /**
   * Provides the search parameters the form starts with. The value is read again on every get
   * call, so it can differ between two interactors built by this factory.
   */
  public final Provider<SearchParams> initialDataProvider;

  public SearchFormDataInteractor_Factory(Provider<SearchPreferences> searchPreferencesProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchParams> initialDataProvider) {
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.initialDataProvider = initialDataProvider;
  }

  @Override
  public SearchFormDataInteractor get() {
    // Arguments are resolved left to right, so the search preferences provider is called first and
    // the initial data provider last.
    return new SearchFormDataInteractor(
        searchPreferencesProvider.get(), profilePreferencesProvider.get(), initialDataProvider.get());
  }

  public static SearchFormDataInteractor_Factory create(
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchParams> initialDataProvider) {
    return new SearchFormDataInteractor_Factory(
        searchPreferencesProvider, profilePreferencesProvider, initialDataProvider);
  }
}
