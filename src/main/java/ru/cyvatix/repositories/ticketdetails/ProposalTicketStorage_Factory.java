/*
 * Dagger factory that builds a ProposalTicketStorage from the search data repository provider,
 * creating a new storage on each get() call.
 */
package ru.cyvatix.repositories.ticketdetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchDataRepository;

public final class ProposalTicketStorage_Factory implements Factory<ProposalTicketStorage> {
    public final Provider<SearchDataRepository> searchDataRepositoryProvider;

    public ProposalTicketStorage_Factory(Provider<SearchDataRepository> searchDataRepositoryProvider) {
        this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    }

    @Override
    public ProposalTicketStorage get() {
        // The provider is queried on each call, so every storage receives whatever
        // SearchDataRepository the provider returns at that moment.
        return new ProposalTicketStorage(this.searchDataRepositoryProvider.get());
    }

    public static ProposalTicketStorage_Factory create(Provider<SearchDataRepository> searchDataRepositoryProvider) {
        return new ProposalTicketStorage_Factory(searchDataRepositoryProvider);
    }
}
