/*
 * Supplies new PriceFormatterImpl objects to Dagger, taking the same three provider types as
 * CurrencySignFormatterImpl_Factory: build info, profile preferences and the currency repository.
 * create() and the constructor just store the providers. Every get() reads each of them once and
 * returns a new PriceFormatterImpl, with no caching in this class.
 */
package com.calbelor.core.search.priceformatter;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CurrencyRepository;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceFormatterImpl_Factory implements Factory<PriceFormatterImpl> {
  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<CurrencyRepository> currencyRepositoryProvider;

  public PriceFormatterImpl_Factory(Provider<BuildInfo> buildInfoProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
  }

  @Override
  public PriceFormatterImpl get() {
    // Each call asks all three providers again, so whether two formatters share a repository or
    // preferences object depends on those providers.
    return new PriceFormatterImpl(buildInfoProvider.get(), profilePreferencesProvider.get(), currencyRepositoryProvider.get());
  }

  public static PriceFormatterImpl_Factory create(
      Provider<BuildInfo> buildInfoProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    return new PriceFormatterImpl_Factory(buildInfoProvider, profilePreferencesProvider, currencyRepositoryProvider);
  }
}
