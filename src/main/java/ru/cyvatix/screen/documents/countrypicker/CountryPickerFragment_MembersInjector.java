/*
 * Injects the countriesRepository field of CountryPickerFragment from a provider, taking one value
 * from it on each injectMembers call.
 */
package ru.cyvatix.screen.documents.countrypicker;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.cyvatix.repositories.countries.CountriesRepository;

public final class CountryPickerFragment_MembersInjector implements MembersInjector<CountryPickerFragment> {
  private final Provider<CountriesRepository> countriesRepositoryProvider;

  public CountryPickerFragment_MembersInjector(Provider<CountriesRepository> countriesRepositoryProvider) {
    this.countriesRepositoryProvider = countriesRepositoryProvider;
  }

  public static MembersInjector<CountryPickerFragment> create(Provider<CountriesRepository> countriesRepositoryProvider) {
    return new CountryPickerFragment_MembersInjector(countriesRepositoryProvider);
  }

  @Override
  public void injectMembers(CountryPickerFragment instance) {
    injectCountriesRepository(instance, countriesRepositoryProvider.get());
  }

  /**
   * Static so callers can set the field without a provider. It writes straight to the field, so
   * that field must stay visible to this package rather than private.
   */
  public static void injectCountriesRepository(CountryPickerFragment instance, CountriesRepository countriesRepository) {
    instance.countriesRepository = countriesRepository;
  }
}
