/*
 * Supplies new CurrencySignFormatterImpl objects to Dagger from three providers: build info,
 * profile preferences and the currency repository. The static create() and the constructor only
 * store the providers. Each get() then pulls one value from each provider and builds a fresh
 * formatter, so nothing is cached here; any sharing depends on the providers passed in or on a
 * wrapper such as DoubleCheck.
 */
package com.calbelor.core.search.priceformatter;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CurrencyRepository;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrencySignFormatterImpl_Factory implements Factory<CurrencySignFormatterImpl> {
  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<CurrencyRepository> currencyRepositoryProvider;

  public CurrencySignFormatterImpl_Factory(Provider<BuildInfo> buildInfoProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
  }

  @Override
  public CurrencySignFormatterImpl get() {
    // The providers are read left to right, so if one throws, the later ones are not called and no
    // formatter is built.
    return new CurrencySignFormatterImpl(buildInfoProvider.get(), profilePreferencesProvider.get(), currencyRepositoryProvider.get());
  }

  public static CurrencySignFormatterImpl_Factory create(
      Provider<BuildInfo> buildInfoProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    return new CurrencySignFormatterImpl_Factory(buildInfoProvider, profilePreferencesProvider, currencyRepositoryProvider);
  }
}
