/*
 * Holds the current search result, the filtered and sorted proposals, and the active sort type.
 * Every time the filtered proposals are set or re-sorted, they are pushed to a BehaviorRelay that
 * observers subscribe to. The class also keeps the in-favourites flag on proposals in step across
 * both the raw search list and the filtered list. Several methods read searchData directly, so
 * setSearchData must come before lookups and hidden-gate removal. The favourite methods return
 * early when searchData or filteredProposals is missing.
 */
package ru.cyvatix.repositories.searching;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.ixdelia.utils.BuildInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.cyvatix.api.subscriptions.objects.ExtendedDirectionSubscriptionApiModel;
import ru.cyvatix.api.subscriptions.objects.SubscriptionsApiModel;
import ru.cyvatix.api.subscriptions.objects.TicketSubscriptionApiModel;
import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.object.Terms;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.proposal.SortType;
import ru.cyvatix.repositories.filters.domain.entity.FilteredProposals;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.SortUtils;

public class SearchDataRepository {

    public final AppPreferences appPreferences;
    public final SearchParamsRepository searchParamsRepository;
    public final AppBuildInfo appBuildInfo;

    /**
     * Mutable state shared by all methods. resetData returns all three fields to their starting
     * values.
     */
    public SortType currentSortingType;
    public SearchData searchData;
    public FilteredProposals filteredProposals;

    /**
     * The relay replays its latest value to new subscribers. Within this class only
     * sortFilteredProposals feeds it.
     */
    public BehaviorRelay<FilteredProposals> filteredProposalsRelay = BehaviorRelay.create();


    public SearchDataRepository(AppPreferences appPreferences, SearchParamsRepository searchParamsRepository,
                                AppBuildInfo appBuildInfo) {
        this.appPreferences = appPreferences;
        this.searchParamsRepository = searchParamsRepository;
        this.appBuildInfo = appBuildInfo;
        currentSortingType = defaultSortingType();
    }

    public SearchData getSearchData() {
        return searchData;
    }

    public boolean isComplexSearch() {
        return searchData != null && searchData.isComplexSearch();
    }

    public void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }

    /**
     * Nothing is emitted here, so observers keep the last list they received until new proposals
     * are set.
     */
    public void resetData() {
        filteredProposals = null;
        searchData = null;
        currentSortingType = defaultSortingType();
    }

    /**
     * Requires searchData to be set. Signs are matched ignoring case, the first match wins, and
     * null means no match.
     */
    public Proposal getProposalByHash(String hashString) {
        List<Proposal> proposals = searchData.getProposals();
        for (Proposal proposal : proposals) {
            if (proposal.getSign().equalsIgnoreCase(hashString))
                return proposal;
        }
        return null;
    }

    public Proposal getProposalByMailHash(String proposalHash) {
        // Only the part before the first underscore is compared. For example, "abc_2" becomes
        // "abc", and a hash with no underscore is used whole.
        String hash = proposalHash.split("_")[0];
        List<Proposal> proposals = searchData.getProposals();
        for (Proposal proposal : proposals) {

            if (proposal.getProposalHashFromMail().equalsIgnoreCase(hash)) {
                return proposal;
            }
        }
        return null;
    }

    /**
     * @return All visible to user proposals
     */
    public List<Proposal> removeHiddenGatesFromProposals(List<Proposal> expandedProposals) {
        List<Proposal> proposals = new ArrayList<>();
        Map<String, GateData> gatesInfo = searchData.getGatesInfo();
        for (Proposal proposal : expandedProposals) {
            Map<String, ? extends Map<String, Terms>> terms = proposal.getTerms();
            for (Iterator<? extends Map.Entry<String, ? extends Map<String, Terms>>> iterator = terms.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, ? extends Map<String, Terms>> gate = iterator.next();
                if (gatesInfo.get(gate.getKey()).isHidden()) {
                    iterator.remove();
                    recalculateBestPrice(proposal);
                }
            }
            if (!terms.isEmpty()) {
                proposals.add(proposal);
            }
        }
        return proposals;
    }

    public final SortType defaultSortingType() {
        // SDK builds default to plain price order. All other app types use best-by-price.
        return appBuildInfo.getAppType() == BuildInfo.AppType.SDK ? SortType.ByPrice.INSTANCE : SortType.BestByPrice.INSTANCE;
    }

    /**
     * The new best price is the lowest unified price over every gate and segment term. With no
     * terms it stays Long.MAX_VALUE. The search-wide min price can only be lowered here, never
     * raised.
     */
    public final void recalculateBestPrice(Proposal proposal) {
        Map<String, ? extends Map<String, Terms>> terms = proposal.getTerms();
        long newBestPrice = Long.MAX_VALUE;
        for (String gateId : terms.keySet()) {
            Map<String, Terms> segmentIdToTerms = terms.get(gateId);
            for (String segmentId : segmentIdToTerms.keySet()) {
                newBestPrice = Math.min(newBestPrice, segmentIdToTerms.get(segmentId).getUnifiedPrice());
            }
        }
        proposal.setBestPrice(newBestPrice);
        proposal.setTotalPriceWithFilters(newBestPrice);

        if (searchData.getMinPrice() > newBestPrice)
            searchData.setMinPrice(newBestPrice);
    }

    public FilteredProposals getFilteredProposals() {
        return filteredProposals;
    }

    public void setFilteredProposals(FilteredProposals filteredProposals) {
        this.filteredProposals = filteredProposals;
        // Setting the list immediately re-sorts it with the current sort type and emits the
        // result.
        sortFilteredProposals();
    }

    public Observable<FilteredProposals> observeFilteredProposals() {
        return filteredProposalsRelay;
    }

    public List<Proposal> getFilteredProposalsList() {
        if (filteredProposals == null) {
            // Returns an empty list instead of null when no filtered proposals exist yet.
            return Collections.emptyList();
        } else {
            return filteredProposals.getAll();
        }
    }

    /**
     * Sets each filtered proposal's native prices from its full terms and resets its total back to
     * the best price. It neither re-sorts nor emits.
     */
    public void recalculateFilteredProposalsBestPrice() {
        if (filteredProposals != null) {
            for (Proposal proposal : filteredProposals.getAll()) {
                proposal.setFilteredNativePrices(proposal.getTerms());
                proposal.setTotalPriceWithFilters(proposal.getBestPrice());
            }
        }
    }

    public void setSortingType(SortType sortType) {
        this.currentSortingType = sortType;
        // Changing the sort type re-sorts the current list and emits it again.
        sortFilteredProposals();
    }

    public SortType getSortingType() {
        return currentSortingType;
    }

    public final void sortFilteredProposals() {
        if (filteredProposals == null) {
            return;
        }
        // The field is replaced by the sorted result before emitting, so both the getters and
        // observers see the same sorted object.
        filteredProposals = SortUtils.INSTANCE.sortFilteredProposals(filteredProposals, currentSortingType, isComplexSearch());
        filteredProposalsRelay.accept(filteredProposals);
    }

    /**
     * Only direction subscriptions whose parameters hash the same as the current search are
     * applied. For each one, all flags are cleared first, then each ticket's proposal is marked by
     * generated id in both lists.
     */
    public void markSubscribedProposals(SubscriptionsApiModel subscriptionsModel) {
        if (searchData == null || subscriptionsModel == null || filteredProposals == null)
            return;

        final SearchParams searchParams = searchParamsRepository.getSearchParams();
        for (ExtendedDirectionSubscriptionApiModel directionSubscription : subscriptionsModel.getDirectionSubscriptions()) {
            // The subscription's search params are built with the app's current currency, so their
            // hash can be compared with the active search.
            SearchParams subscriptionSearchParams = directionSubscription.getSearchParams(appPreferences.getCurrency().get());
            if (isSearchParamsEquals(searchParams, subscriptionSearchParams)) {
                clearAllProposalsFavouriteFlags();
                for (TicketSubscriptionApiModel ticketSubscription : directionSubscription.getTicketSubscriptions()) {
                    String proposalId = ticketSubscription.getGeneratedProposal().generateId(directionSubscription.getPassengers());
                    updateProposalIsInFavoriteFlagUntilFirst(searchData.getProposals(), proposalId, searchParams);
                    updateProposalIsInFavoriteFlagUntilFirst(filteredProposals.getAll(), proposalId, searchParams);
                }
            }
        }
    }

    public void setProposalIsInFavouritesFlag(String proposalHash) {
        setProposalIsInFavouritesFlag(proposalHash, true);
    }

    public void removeProposalIsInFavouritesFlag(String proposalHash) {
        setProposalIsInFavouritesFlag(proposalHash, false);
    }

    public void clearSubscribedTicketsFlag(String subscriptionHash) {
        // Clears the flags only when the given hash matches the current search parameters. Any
        // other subscription leaves them unchanged.
        if (searchData == null || subscriptionHash == null || !subscriptionHash.equals(searchParamsRepository.getSearchParams().getHashString())) {
            return;
        }
        clearAllProposalsFavouriteFlags();
    }

    public final void setProposalIsInFavouritesFlag(String proposalId, boolean isInFavourite) {
        if (searchData == null || proposalId == null || filteredProposals == null) {
            return;
        }
        // Both lists are updated, because a proposal may appear in each. In each list only the
        // first match by sign is changed.
        setProposalIsInFavoritesFlags(filteredProposals.getAll(), proposalId, isInFavourite, true);
        setProposalIsInFavoritesFlags(searchData.getProposals(), proposalId, isInFavourite, true);
    }

    public final void setProposalIsInFavoritesFlags(List<Proposal> proposals, String proposalHash, boolean isInFavourite, boolean untilFirst) {
        for (Proposal proposal : proposals) {
            // Unlike getProposalByHash, this compares signs with case taken into account.
            if (!proposal.getSign().equals(proposalHash)) continue;
            proposal.setInFavorites(isInFavourite);
            if (untilFirst) break;
        }
    }

    public final void updateProposalIsInFavoriteFlagUntilFirst(List<Proposal> proposals, String proposalHash, SearchParams searchParams) {
        for (Proposal proposal : proposals) {
            // Ids are generated with the current search's passengers, so they line up with ids
            // built from the subscription's passengers.
            if (proposal.generateId(searchParams.getPassengers()).equals(proposalHash)) {
                proposal.setInFavorites(true);
                break;
            }
        }
    }

    public final boolean isSearchParamsEquals(SearchParams searchParams, SearchParams subscriptionParams) {
        return searchParams.getHashString().equals(subscriptionParams.getHashString());
    }

    public void clearAllProposalsFavouriteFlags() {
        // Without search data this does nothing. The filtered list is cleared only when one
        // exists.
        if (searchData == null) {
            return;
        }
        clearFavouriteFlags(searchData.getProposals());
        if (filteredProposals != null) {
            clearFavouriteFlags(filteredProposals.getAll());
        }
    }

    public final void clearFavouriteFlags(List<Proposal> items) {
        for (Proposal item : items) {
            item.setInFavorites(false);
        }
    }
}
