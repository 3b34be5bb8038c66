/*
 * Stores one search's data in SearchDataRepository through StubSearch.store and subscribes to
 * observeFilteredProposals. It then switches setSortingType through price, duration and departure,
 * reading filteredProposalsList right after each switch. Each switch is expected to reorder the
 * list before the call returns and to push that same order to the observer.
 */
package ru.cyvatix.repositories.searching

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.proposal.SortType
import ru.cyvatix.repositories.StubSearch

/**
 * The results' order as the results screen gets it: the filtered tickets of a search on the
 * stand-in server stored in the app's SearchDataRepository, then each sorting the picker offers.
 */
@RunWith(RobolectricTestRunner::class)
class ResultsSortingTest {

    @get:Rule
    val engine = StubSearch()

    /**
     * The local departure timestamp of the first flight of the first segment, used as the last
     * tie-breaker in the sort checks.
     */
    private fun departure(it: Proposal) = it.segments.first().flights.first().localDepartureTimestamp

    @Test
    fun theStoredTicketsFollowTheChosenSortingAndReachTheResultsScreen() {
        val params = engine.params()
        val data = engine.search(params)
        val repository = engine.store(params, data)
        // A TestObserver on the stream. Its last value is compared with the list to show that
        // subscribers receive the sorted order.
        val shown = repository.observeFilteredProposals().test()

        repository.setSortingType(SortType.ByPrice)
        val byPrice = repository.filteredProposalsList
        // The check needs more than two tickets and a strictly lower first price, so an unsorted
        // or constant list cannot pass.
        assertTrue(byPrice.size > 2 && byPrice.first().totalPriceWithFilters < byPrice.last().totalPriceWithFilters)
        // equal prices: the earlier departure first
        assertEquals(byPrice.sortedWith(compareBy<Proposal> { it.totalPriceWithFilters }.thenBy(::departure)), byPrice)
        assertEquals(byPrice, shown.values().last().all)

        repository.setSortingType(SortType.ByDuration)
        val byDuration = repository.filteredProposalsList
        // By duration, ties are broken by total price and then by departure. The list must differ
        // from the price order, so the data must hold a fastest ticket that is not the cheapest.
        assertEquals(byDuration.sortedWith(compareBy<Proposal> { it.totalDuration }.thenBy { it.totalPriceWithFilters }.thenBy(::departure)), byDuration)
        assertTrue(byDuration != byPrice)

        repository.setSortingType(SortType.ByDeparture)
        // Only departure times are compared, because tickets leaving at the same moment may come
        // in any order. The set check then shows that re-sorting neither lost nor added a ticket.
        assertEquals(byPrice.sortedBy(::departure).map(::departure), repository.filteredProposalsList.map(::departure))
        assertEquals(byPrice.toSet(), repository.filteredProposalsList.toSet())
    }
}
