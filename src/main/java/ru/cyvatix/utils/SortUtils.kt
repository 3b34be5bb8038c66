/*
 * Picks a comparator for each SortType and uses it to reorder filtered proposals. All comparators
 * are single instances created once in this object and reused on every call. The arrival
 * comparator is also given the complex-search flag each time it is chosen. sortFilteredProposals
 * builds a new FilteredProposals from the sorted list and recomputes its direct flag from that
 * list.
 */
package ru.cyvatix.utils

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.proposal.SortType
import ru.cyvatix.proposal.comparator.BestProposalsComparator
import ru.cyvatix.proposal.comparator.ProposalArrivalComparator
import ru.cyvatix.proposal.comparator.ProposalArrivalOnReturnComparator
import ru.cyvatix.proposal.comparator.ProposalDepartureComparator
import ru.cyvatix.proposal.comparator.ProposalDepartureOnReturnComparator
import ru.cyvatix.proposal.comparator.ProposalDurationComparator
import ru.cyvatix.proposal.comparator.ProposalPriceComparator
import ru.cyvatix.proposal.comparator.ProposalRatingComparator
import ru.cyvatix.repositories.filters.domain.entity.FilteredProposals

object SortUtils {

    val DURATION_COMPARATOR = ProposalDurationComparator()

    val ARRIVAL_COMPARATOR = ProposalArrivalComparator()

    val PRICE_COMPARATOR = ProposalPriceComparator()

    val BEST_PROPOSALS_COMPARATOR = BestProposalsComparator()

    val DEPARTURE_COMPARATOR = ProposalDepartureComparator()

    val DEPARTURE_ON_RETURN_COMPARATOR = ProposalDepartureOnReturnComparator()

    val ARRIVAL_ON_RETURN_COMPARATOR = ProposalArrivalOnReturnComparator()

    val RATING_COMPARATOR = ProposalRatingComparator()

    /**
     * The when has no else branch, so it must cover every SortType; adding a new type will not
     * compile until a branch is added here.
     */
    fun getComparator(type: SortType, complexSearch: Boolean): Comparator<Proposal> = when (type) {
        SortType.ByDeparture -> DEPARTURE_COMPARATOR
        // apply sets the flag on the shared instance and returns that same instance, so the value
        // stays set until the next ByArrival request changes it.
        SortType.ByArrival -> ARRIVAL_COMPARATOR.apply { isComplexSearch = complexSearch }
        SortType.ByDepartureOnReturn -> DEPARTURE_ON_RETURN_COMPARATOR
        SortType.ByArrivalOnReturn -> ARRIVAL_ON_RETURN_COMPARATOR
        SortType.ByDuration -> DURATION_COMPARATOR
        SortType.ByRating -> RATING_COMPARATOR
        SortType.BestByPrice -> BEST_PROPOSALS_COMPARATOR
        SortType.ByPrice -> PRICE_COMPARATOR
    }

    /**
     * sortedWith is stable and returns a new list, so all itself is left as it was. The second
     * argument is true if any proposal is direct and false for an empty list.
     */
    fun sortFilteredProposals(filteredProposals: FilteredProposals, sortType: SortType, complexSearch: Boolean): FilteredProposals {
        return with(filteredProposals) {
            val comp = getComparator(sortType, complexSearch)
            val results = all.sortedWith(comp)
            FilteredProposals(
                    results,
                    results.any { it.isDirect }
            )
        }
    }

}
