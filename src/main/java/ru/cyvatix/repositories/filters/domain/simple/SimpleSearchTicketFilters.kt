/*
 * Builds the ticket filters for one search result and applies them to its proposals. During
 * construction, calculateFilters feeds every proposal into per-filter creators. The filters are
 * then created from those creators, and the baggage and transit filters are marked unavailable
 * when there is no baggage data. makeFilterGroups then places the filters into four groups, which
 * become the base class items. apply passes each proposal through the segment groups and then the
 * proposal group, while findFilter searches the same groups by class for one direction.
 */
package ru.cyvatix.repositories.filters.domain.simple

import com.ixdelia.filters.base.Filter
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.FlightInfo
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.StopOverDelayFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.ancillary.OneProposalByAirlineFilter
import ru.cyvatix.repositories.filters.domain.base.ProposalFilterGroup
import ru.cyvatix.repositories.filters.domain.base.SegmentsFilterGroup
import ru.cyvatix.repositories.filters.domain.base.TicketFilters
import ru.cyvatix.repositories.filters.domain.entity.FilteredProposals
import ru.cyvatix.utils.CyvatixUtils

/**
 * The proposals, gates and segments are kept as properties. The other maps are consumed only while
 * the filters are built in init.
 */
class SimpleSearchTicketFilters constructor(
        private val proposals: List<Proposal>,
        private val gates: Map<String, GateData>,
        private val segments: List<Segment>,
        filters: Map<String, String?>?,
        airports: Map<String, AirportData>,
        flightInfos: Map<String, FlightInfo>,
        airlines: Map<String, AirlineData>,
        transits: Map<String, List<String>>?,
        aircrafts: Map<String, Aircraft>,
        private val isBaggageInfoAvailable: Boolean
) : TicketFilters() {

    override val tag = "SimpleSearchTicketFilters"

    /**
     * These four groups are assigned only in makeFilterGroups, which runs at the end of init.
     * Reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var proposalFilters: ProposalFilterGroup
    private lateinit var commonSegmentsFilters: SegmentsFilterGroup
    lateinit var directFlightFilters: SegmentsFilterGroup
        private set
    lateinit var returnFlightsFilters: SegmentsFilterGroup
        private set

    /**
     * Each creator accumulates data through record calls in calculateFilters, and create turns
     * that data into a filter. These properties are declared above the init block, so they are
     * initialised before calculateFilters uses them.
     */
    private val priceFilterCreator = PriceFilter.Creator()
    private val baggageFilterCreator = BaggageFilter.Creator()
    private val sameAirportsFilterCreator = SameAirportsFilter.Creator()
    private val airportsFilterCreator = AirportsFilterGroup.Creator(airports)
    private val durationFilterCreator = DurationFilter.Creator()
    private val stopOverDelayFilterCreator = StopOverDelayFilter.Creator()
    private val takeoffTimeFilterCreator = DepartureTimeFilter.Creator()
    private val landingTimeFilterCreator = ArrivalTimeFilter.Creator()
    private val stopOversCountFilterCreator = StopOversCountFilter.Creator()
    /**
     * These are separate creators from the outbound ones at 63 and 64, because they record only
     * the second segment of two-segment proposals.
     */
    private val takeoffBackTimeFilterCreator = DepartureTimeFilter.Creator()
    private val landingBackTimeFilterCreator = ArrivalTimeFilter.Creator()
    private val aircraftsFilterCreator = AircraftsFilterGroup.Creator(aircrafts)

    /**
     * This initializer runs before the init block, so the list filled by calculateFilters is not
     * reset. Moving it below init would overwrite the list with an empty one.
     */
    private var agenciesList: List<GateData> = emptyList()

    val agenciesFilterGroup: AgenciesFilterGroup
    val priceFilter: PriceFilter
    val alliancesFilterGroup: AlliancesFilterGroup
    val airlinesFilterGroup: AirlinesFilterGroup
    val sameAirportFilter: SameAirportsFilter
    val baggageFilter: BaggageFilter
    // transit
    val bicycleTransitFilter: BicycleTransitFilter
    val winterTransitFilter: WinterTransitFilter
    val divingTransitFilter: DivingTransitFilter
    // airports
    val airportsFilterGroup: AirportsFilterGroup
    val wifiFilter: WifiFilter
    val multimediaFilter: MultimediaFilter
    val usbFilter: UsbFilter
    val overnightFilter: OvernightFilter
    val durationFilter: DurationFilter
    val stopOverDelayFilter: StopOverDelayFilter
    val departureTimeFilter: DepartureTimeFilter
    val arrivalTimeFilter: ArrivalTimeFilter
    val stopOversCountFilter: StopOversCountFilter
    val departureBackTimeFilter: DepartureTimeFilter
    val arrivalBackTimeFilter: ArrivalTimeFilter

    private val oneProposalByAirlineFilter: OneProposalByAirlineFilter
    val aircraftsFilterGroup: AircraftsFilterGroup

    init {
        // This must run first, because every creator call below depends on the data recorded here.
        calculateFilters()

        agenciesFilterGroup = AgenciesFilterGroup.Creator(agenciesList).create(filters)
        priceFilter = priceFilterCreator.create()
        // The alliances are built from the airlines map alone, without proposal data.
        alliancesFilterGroup = AlliancesFilterGroup.Factory.create(airlines)
        airlinesFilterGroup = AirlinesFilterGroup.Creator(airlines).create(filters)
        sameAirportFilter = sameAirportsFilterCreator.create()
        baggageFilter = baggageFilterCreator.create()

        bicycleTransitFilter = BicycleTransitFilter(transits)
        winterTransitFilter = WinterTransitFilter(transits)
        divingTransitFilter = DivingTransitFilter(transits)
        airportsFilterGroup = airportsFilterCreator.create()
        wifiFilter = WifiFilter(flightInfos)
        multimediaFilter = MultimediaFilter(flightInfos)
        usbFilter = UsbFilter(flightInfos)
        overnightFilter = OvernightFilter()
        durationFilter = durationFilterCreator.create()
        stopOverDelayFilter = stopOverDelayFilterCreator.create()
        departureTimeFilter = takeoffTimeFilterCreator.create()
        arrivalTimeFilter = landingTimeFilterCreator.create()
        stopOversCountFilter = stopOversCountFilterCreator.create(filters)
        departureBackTimeFilter = takeoffBackTimeFilterCreator.create()
        arrivalBackTimeFilter = landingBackTimeFilterCreator.create()

        oneProposalByAirlineFilter = OneProposalByAirlineFilter()
        aircraftsFilterGroup = aircraftsFilterCreator.create()

        // Without baggage info, the baggage creator recorded nothing, and these four filters are
        // set to NOT_AVAILABLE.
        if (!isBaggageInfoAvailable) {
            baggageFilter.setState(Filter.State.NOT_AVAILABLE)
            bicycleTransitFilter.setState(Filter.State.NOT_AVAILABLE)
            winterTransitFilter.setState(Filter.State.NOT_AVAILABLE)
            divingTransitFilter.setState(Filter.State.NOT_AVAILABLE)
        }

        // This runs last, because the groups reference every filter assigned above.
        makeFilterGroups()
    }

    /**
     * Only the proposals passed in are filtered, and a proposal is kept when the IATA check,
     * flightsMatch and the proposal group all pass.
     */
    override fun apply(proposals: List<Proposal>): FilteredProposals {
        val filteredProposals = ArrayList<Proposal>()
        var hasDirectFlightVariant = false
        // The airline memory is cleared on each call, so the airlines seen in an earlier apply do
        // not affect this one.
        oneProposalByAirlineFilter.forgetAirlines()
        proposals.forEach { proposal ->
            proposal.setFilteredNativePrices(proposal.terms)
            // When isShouldFilterByIata is false, the IATA check is skipped and every proposal
            // goes on to the filters.
            if (!isShouldFilterByIata || proposal.isContainsIatas(segments)) {
                // Because of &&, a proposal that fails flightsMatch never reaches the proposal
                // group, including the one-proposal-by-airline filter.
                if (flightsMatch(proposal) && proposalFilters.match(proposal)) {
                    // The minimal price is computed only for proposals that are kept.
                    proposal.setTotalPriceWithFilters(CyvatixUtils.calculateMinimalPriceForProposal(proposal))
                    filteredProposals.add(proposal)
                    // The flag becomes true once any kept proposal is direct and stays true
                    // afterwards.
                    if (!hasDirectFlightVariant && proposal.isDirect) {
                        hasDirectFlightVariant = true
                    }
                }
            }
        }

        return FilteredProposals(filteredProposals, hasDirectFlightVariant)
    }

    /**
     * The proposal and common groups are always searched. Direction 0 adds the outbound time
     * filters and direction 1 adds the return ones, while any other id adds neither. For example,
     * with DepartureTimeFilter and direction 1, only departureBackTimeFilter matches, so that
     * filter is returned.
     */
    override fun <T : Filter<out Any>> findFilter(type: Class<T>, directionId: Int): T? {
        var resultFilters: List<Any?> = proposalFilters.items
                .plus(commonSegmentsFilters.items)
        // direction 0 is the outbound flight, 1 is the return flight
        if (directionId == 0) {
            resultFilters = resultFilters.plus(directFlightFilters.items)
        }
        if (directionId == 1) {
            resultFilters = resultFilters.plus(returnFlightsFilters.items)
        }

        // The first instance in list order is returned, or null when none is found.
        return resultFilters.filterIsInstance(type).firstOrNull()
    }

    fun flightsMatch(proposal: Proposal): Boolean {
        val commonMatch = commonSegmentsFilters.match(proposal.segments)
        val departureMatch = directFlightFilters.match(proposal.segments)
        // Return filters apply only to proposals with exactly two segments and see only the second
        // one. With one or three segments, returnMatch is true. The outbound filters receive the
        // full segment list.
        val returnMatch = if (proposal.segments.size == 2) returnFlightsFilters.match(proposal.segments.subList(1, 2)) else true
        // All three matches are computed before they are combined, so each group's match is called
        // for every proposal.
        return commonMatch && departureMatch && returnMatch
    }

    /**
     * The order of each list is the order findFilter searches. Calling this method again rebuilds
     * the groups around the same filter instances.
     */
    fun makeFilterGroups() {
        proposalFilters = ProposalFilterGroup(listOf(
                priceFilter,
                baggageFilter,
                winterTransitFilter,
                divingTransitFilter,
                bicycleTransitFilter,
                airlinesFilterGroup,
                agenciesFilterGroup,
                alliancesFilterGroup,
                aircraftsFilterGroup,
                sameAirportFilter,
                oneProposalByAirlineFilter
        ))

        commonSegmentsFilters = SegmentsFilterGroup(
                "CommonFiltersFlights",
                listOf(wifiFilter, multimediaFilter, usbFilter, overnightFilter, durationFilter, airportsFilterGroup,
                        stopOversCountFilter, stopOverDelayFilter)
        )

        directFlightFilters = SegmentsFilterGroup(
                "DirectFlightFilters",
                listOf(departureTimeFilter, arrivalTimeFilter)
        )
        returnFlightsFilters = SegmentsFilterGroup(
                "ReturnFlightFilters",
                listOf(departureBackTimeFilter, arrivalBackTimeFilter)
        )

        // The four groups become the base class items.
        this.items = listOf(proposalFilters, commonSegmentsFilters, directFlightFilters, returnFlightsFilters)
    }

    /**
     * This reads the constructor's proposals, not the list later passed to apply.
     */
    fun calculateFilters() {
        val agencies = mutableMapOf<String, GateData>()
        proposals.forEachIndexed { _, proposal ->
            priceFilterCreator.record(proposal)
            // Baggage data is recorded only when it is available, which matches the NOT_AVAILABLE
            // handling in init.
            if (isBaggageInfoAvailable) {
                baggageFilterCreator.record(proposal)
            }
            sameAirportsFilterCreator.record(proposal)
            aircraftsFilterCreator.record(proposal)

            proposal.segments.let {
                durationFilterCreator.record(it)
                airportsFilterCreator.record(it)
                stopOversCountFilterCreator.record(it)
                stopOverDelayFilterCreator.record(it)
                takeoffTimeFilterCreator.record(it)
                landingTimeFilterCreator.record(it)
                // This uses the same two-segment rule as flightsMatch, so the return filters are
                // built from the same segments they later test.
                if (it.size == 2) {
                    takeoffBackTimeFilterCreator.record(it.subList(1, 2))
                    landingBackTimeFilterCreator.record(it.subList(1, 2))
                }
            }

            // Agencies are gathered from term keys that exist in gates. Keys without a gate are
            // skipped, and repeated keys are merged by the map.
            proposal.getTerms().keys.forEach {
                if (gates[it] != null) {
                    agencies[it] = gates[it]!!
                }
            }
        }

        // The list holds one GateData per distinct term key found across all proposals.
        agenciesList = agencies.values.toList()
    }

    companion object
}
