package ru.cyvatix.ui.dialogs.results;

import dagger.MembersInjector;

import ru.cyvatix.repositories.searching.SearchDataRepository;

/**
 * injectMembers always throws, so fields are set only through the static
 * injectSearchDataRepository method.
 */
public final class InvalidFiltersDialog_MembersInjector implements MembersInjector<InvalidFiltersDialog> {
  @Override
  public void injectMembers(InvalidFiltersDialog instance) {
    // Members are injected through the component via the static inject method.
    throw new UnsupportedOperationException();
  }

  /**
   * Injects the {@code
   * ru.cyvatix.ui.dialogs.results.InvalidFiltersDialog.searchDataRepository} field.
   */
  public static void injectSearchDataRepository(InvalidFiltersDialog instance,
      SearchDataRepository searchDataRepository) {
    // Assigns whatever is passed, null included; the component checks for null before calling
    // this.
    instance.searchDataRepository = searchDataRepository;
  }
}
