/*
 * Builds filters from a fixed list of proposals and applies them. Construction records every
 * proposal into creators for price, aircraft, baggage, per-segment filters and agencies, then
 * creates the filters and sets items to a ProposalFilterGroup plus the segment filters. apply
 * checks each proposal's segments by index, then the proposal group, and prices those that pass.
 * The one-per-airline filter remembers carriers across matches, so apply clears it before each
 * pass.
 */
package ru.cyvatix.repositories.filters.domain.openjaw

import com.ixdelia.filters.base.Filter
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.FlightInfo
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.ancillary.OneProposalByAirlineFilter
import ru.cyvatix.repositories.filters.domain.base.ProposalFilterGroup
import ru.cyvatix.repositories.filters.domain.base.TicketFilters
import ru.cyvatix.repositories.filters.domain.entity.FilteredProposals
import ru.cyvatix.utils.CyvatixUtils

class OpenJawTicketFilters(
    private val proposals: List<Proposal>,
    private val gates: Map<String, GateData>,
    private val airports: Map<String, AirportData>,
    private val flightInfos: Map<String, FlightInfo>,
    serialized: Map<String, String?>?,
    airlines: Map<String, AirlineData>,
    aircrafts: Map<String, Aircraft>,
    private val isBaggageInfoAvailable: Boolean,
) : TicketFilters() {

    override val tag = "OpenJawTicketFilters"

    /**
     * Filled only with gates whose key appears in some proposal's terms.
     */
    private var activeAgencies = mutableMapOf<String, GateData>()
    private val paymentMethods: LinkedHashSet<String> = LinkedHashSet()

    // Создатели фильтров по данным предложений
    private val priceFilterCreator = PriceFilter.Creator()
    private val aircraftsFilterCreator = AircraftsFilterGroup.Creator(aircrafts)
    private val baggageFilterCreator = BaggageFilter.Creator()

    /**
     * One creator per segment index, added when a proposal first reaches it; proposals with 2 and
     * 3 segments yield indexes 0, 1 and 2.
     */
    private val segmentFiltersCreators = mutableMapOf<Int, SegmentFilters.Creator>()
    val segmentFilters = mutableMapOf<Int, SegmentFilters>()

    val agenciesFilterGroup: AgenciesFilterGroup
    val priceFilter: PriceFilter
    val alliancesFilterGroup: AlliancesFilterGroup
    val airlinesFilterGroup: AirlinesFilterGroup
    val baggageFilter: BaggageFilter
    private val oneProposalByAirlineFilter: OneProposalByAirlineFilter
    val aircraftsFilterGroup: AircraftsFilterGroup
    private val proposalFilters: ProposalFilterGroup

    init {
        // Must run before the create calls below: the creators and activeAgencies hold nothing
        // until every proposal has been recorded.
        calculateFiltersData()

        // Only the agencies and airlines groups receive the serialized params; the other creators
        // are called without params.
        agenciesFilterGroup = AgenciesFilterGroup.Creator(activeAgencies.values.toList()).create(serialized)
        priceFilter = priceFilterCreator.create()
        alliancesFilterGroup = AlliancesFilterGroup.Factory.create(airlines)
        airlinesFilterGroup = AirlinesFilterGroup.Creator(airlines).create(serialized)
        baggageFilter = baggageFilterCreator.create()
        oneProposalByAirlineFilter = OneProposalByAirlineFilter()
        aircraftsFilterGroup = aircraftsFilterCreator.create()

        if (!isBaggageInfoAvailable) {
            baggageFilter.setState(Filter.State.NOT_AVAILABLE)
        }

        // Because all stops at the first failing filter, oneProposalByAirlineFilter, placed last,
        // claims a carrier only for a proposal that every other proposal filter already passed.
        proposalFilters = ProposalFilterGroup(
            listOf(
                agenciesFilterGroup,
                priceFilter,
                alliancesFilterGroup,
                airlinesFilterGroup,
                aircraftsFilterGroup,
                baggageFilter,
                oneProposalByAirlineFilter
            )
        )
        // Segment filters follow in the order their indexes were first seen, which is ascending
        // since each proposal adds indexes from 0 upward.
        this.items = listOf(proposalFilters) + segmentFilters.values
    }

    override fun reset() {
        super.reset()
        for (segmentFilter in segmentFilters.values) {
            segmentFilter.reset()
        }
    }

    override fun apply(proposals: List<Proposal>): FilteredProposals {
        oneProposalByAirlineFilter.forgetAirlines()
        val filteredProposals = proposals.mapNotNull { proposal ->
            proposal.setFilteredNativePrices(proposal.terms)
            // Segment filters run before proposal filters, so the carrier is claimed only for a
            // proposal whose segments already passed, and a proposal rejected by its segments
            // does not hide later proposals of its carrier.
            return@mapNotNull if (segmentsMatch(proposal) && proposalFilters.match(proposal)) {
                // Only passing proposals get a total price; rejected ones keep whatever they had.
                proposal.setTotalPriceWithFilters(CyvatixUtils.calculateMinimalPriceForProposal(proposal))
                proposal
            } else {
                null
            }
        }
        // Computed on the passing proposals, so it is false when none pass.
        val hasDirectFlights: Boolean = filteredProposals.any { it.isDirect }

        return FilteredProposals(filteredProposals, hasDirectFlights)
    }

    override fun <T : Filter<out Any>> findFilter(type: Class<T>, segmentIndex: Int): T? {
        // Searches the segment filters at segmentIndex first, then the proposal filters, returning
        // the first instance of type; an index without filters, such as the default -1, searches
        // only proposal filters, and nested filters are not searched.
        return (segmentFilters[segmentIndex]?.items.orEmpty() + proposalFilters.items)
            .filter(type::isInstance)
            .map(type::cast)
            .firstOrNull()
    }

    /**
     * Each segment is wrapped in a one-element list and checked by the filter of its own index; a
     * segment with no filter passes, and so does a proposal without segments.
     */
    private fun segmentsMatch(proposal: Proposal): Boolean {
        return proposal
            .segments
            .withIndex()
            .all { (index, segment) -> segmentFilters[index]?.match(listOf(segment)) ?: true }
    }

    private fun calculateFiltersData() {
        for (proposal in proposals) {
            if (isBaggageInfoAvailable) {
                baggageFilterCreator.record(proposal)
            }
            priceFilterCreator.record(proposal)
            aircraftsFilterCreator.record(proposal)
            fillSegmentFilters(proposal)
            extractAgencies(proposal)
        }

        for ((index, creator) in segmentFiltersCreators) {
            segmentFilters[index] = creator.create()
        }

        activeAgencies.values.forEach {
            val methods = it.paymentMethods
            if (methods != null) {
                for (method in methods) {
                    paymentMethods.add(method)
                }
            }
        }
    }

    private fun fillSegmentFilters(proposal: Proposal) {
        // Segment i of each proposal feeds the index-i creator as a one-element list.
        for ((index, segment) in proposal.segments.withIndex()) {
            var creator = segmentFiltersCreators[index]
            if (creator == null) {
                creator = SegmentFilters.Creator(index, airports, flightInfos)
                segmentFiltersCreators[index] = creator
            }
            creator.record(listOf(segment))
        }
    }

    private fun extractAgencies(proposal: Proposal) {
        // Terms keys with no entry in gates are skipped.
        for (key in proposal.terms.keys) {
            gates[key]?.let {
                activeAgencies[key] = it
            }
        }
    }
}
