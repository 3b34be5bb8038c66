/*
 * Creates UserLanguageFilterInteractor objects from a filters provider and a StringProvider
 * provider. Each get() resolves both providers and constructs a new interactor, with no caching
 * here; single-instance behaviour comes from the DoubleCheck wrapper the component puts around
 * this factory.
 */
package com.calbelor.ui.screen.filters.userlanguage;

import com.calbelor.core.filters.Filters;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLanguageFilterInteractor_Factory
    implements Factory<UserLanguageFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<StringProvider> stringsProvider;

  public UserLanguageFilterInteractor_Factory(Provider<Filters> filtersProvider,
      Provider<StringProvider> stringsProvider) {

    this.filtersProvider = filtersProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public UserLanguageFilterInteractor get() {
    // Filters are resolved before strings, following the constructor's argument order.
    return new UserLanguageFilterInteractor(filtersProvider.get(), stringsProvider.get());
  }

  public static UserLanguageFilterInteractor_Factory create(Provider<Filters> filtersProvider,
      Provider<StringProvider> stringsProvider) {

    return new UserLanguageFilterInteractor_Factory(filtersProvider, stringsProvider);
  }
}
