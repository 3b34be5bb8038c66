package ru.cyvatix.ui.dialogs.tickets;

import dagger.MembersInjector;

import ru.cyvatix.repositories.searching.SearchParamsRepository;

/**
 * injectMembers always throws, so the field is set only through injectSearchParamsRepository.
 */
public final class OutdatedTicketsDialog_MembersInjector implements MembersInjector<OutdatedTicketsDialog> {
  @Override
  public void injectMembers(OutdatedTicketsDialog instance) {
    // Members are injected through the component via the static inject method.
    throw new UnsupportedOperationException();
  }

  /**
   * Injects the {@code
   * ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog.searchParamsRepository} field.
   */
  public static void injectSearchParamsRepository(OutdatedTicketsDialog instance,
      SearchParamsRepository searchParamsRepository) {
    // Plain assignment; the component null-checks the repository before calling this.
    instance.searchParamsRepository = searchParamsRepository;
  }
}
