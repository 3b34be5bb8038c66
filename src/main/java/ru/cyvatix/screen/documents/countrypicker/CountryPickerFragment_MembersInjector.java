package ru.cyvatix.screen.documents.countrypicker;

import dagger.MembersInjector;

import ru.cyvatix.repositories.countries.CountriesRepository;

public final class CountryPickerFragment_MembersInjector implements MembersInjector<CountryPickerFragment> {
  /**
   * Assigns the field directly, so countriesRepository in CountryPickerFragment must not be
   * private.
   */
  public static void injectCountriesRepository(CountryPickerFragment instance, CountriesRepository countriesRepository) {
    instance.countriesRepository = countriesRepository;
  }
}
