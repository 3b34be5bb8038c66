/*
 * Gathers data from the search, advert, planes, filter and referring-screen repositories, writes
 * it into shared statistics holders and then asks the matching statistics object to send. Ticket
 * taps fill ResultsStatistics.resultsStatsData field by field before dispatching TicketTapped,
 * because the sender reads that object only at send time. The mobile intelligence methods work the
 * same way with miStatsData. The bought-ticket path builds a parameter bundle from the advert
 * ticket repository and hands it to TicketBuyStatisticsInteractor.
 */
package ru.cyvatix.screen.results.stats

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyStatisticsInteractor
import ru.cyvatix.statistics.MobileIntelligenceStatistics
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.event.ResultsEvent
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.extentions.codeshare

class ResultsStatisticsInteractor(
	private val resultsStatistics: ResultsStatistics,
	private val mobileIntelligenceStatistics: MobileIntelligenceStatistics,
	private val resultsStatsPersistentData: ResultsStatsPersistentData,
	private val searchParamsRepository: SearchParamsRepository,
	private val searchDataRepository: SearchDataRepository,
	private val advertTicketRepository: AdvertTicketRepository,
	private val buyStatsInteractor: TicketBuyStatisticsInteractor,
	private val referringScreenRepository: ReferringScreenRepositoryInterface,
	private val filtersStatsPersistentData: FiltersStatsPersistentData,
	private val planesRepository: PlanesRepository,
) {
	fun sendStatsFiltersResetEvent() {
		resultsStatsPersistentData.filtersApplied = false
		resultsStatistics.sendEvent(ResultsEvent.FiltersReset)
	}

	fun sendMetropolisSwitchedEvent() {
		// The route is refreshed from the current search params before sending, since the sender
		// reads it from resultsStatsData.
		resultsStatistics.resultsStatsData.setSearchRoute(searchParamsRepository.getSearchParams())
		resultsStatistics.sendEvent(ResultsEvent.MetropolisSwitched)
	}

	fun sendDirectFlightsSelectedEvent() {
		val miStatsData = mobileIntelligenceStatistics.miStatsData

		miStatsData.directFlights = "selected"
		// Search params are copied in on each call so the event reflects the current search.
		miStatsData.setSearchParamsData(searchParamsRepository.getSearchParams())
		mobileIntelligenceStatistics.sendEvent(AsStatisticsEvent.MobileIntelligence)
	}

	fun sendSmartFiltersAnswerEvent(smartFiltersAnswer: String) {
		val miStatsData = mobileIntelligenceStatistics.miStatsData

		miStatsData.perfectFlightTime = smartFiltersAnswer
		miStatsData.setSearchParamsData(searchParamsRepository.getSearchParams())
		mobileIntelligenceStatistics.sendEvent(AsStatisticsEvent.MobileIntelligence)
	}

	fun setPriceCalendarSource(source: String) {
		resultsStatsPersistentData.priceCalendarSource = source
	}

	fun saveBoughtTicketStatsParams() {
		val ticketStatsParams = generateBoughtTicketStatsParams()
		buyStatsInteractor.setBoughtTicketParams(ticketStatsParams)
	}

	/**
	 * Throws RuntimeException when no advert ticket is stored. The other fields, including
	 * everything taken from search data, may be null.
	 */
	fun generateBoughtTicketStatsParams(): TicketBuyStatisticsInteractor.BoughtTicketStatsParams {
		val agencyId = advertTicketRepository.advertTicketGateId
		val termsKey = advertTicketRepository.advertTicketTermsKey
		val searchData = searchDataRepository.searchData
		val advertTicket = advertTicketRepository.advertTicket
			?: throw RuntimeException("AdvertTicket is null")
		val searchParams = searchParamsRepository.getSearchParams()
		val airlines = searchData?.airlines
		val gatesInfo = searchData?.gatesInfo
		val searchId = searchData?.searchId

		return TicketBuyStatisticsInteractor.BoughtTicketStatsParams(
			proposal = advertTicket,
			searchParams = searchParams,
			gateKey = agencyId,
			airlines = airlines,
			gates = gatesInfo,
			termsKey = termsKey,
			searchId = searchId
		)
	}

	/**
	 * The position is reported as the ticket's index number.
	 */
	fun sendTicketTappedEvent(proposal: Proposal, position: Int) {
		val searchData = searchDataRepository.searchData
		val searchParams = searchParamsRepository.getSearchParams()

		with(resultsStatistics.resultsStatsData) {
			setAirline(searchData?.airlines, proposal.validatingCarrier)
			price = proposal.bestPrice
			filterApplied = filtersStatsPersistentData.appliedFilters
			// Airports of all segments are flattened into a single list.
			airports = proposal.segmentsAirports.flatten()
			setSearchRoute(searchParams)
			flightDuration = DateUtils.convertMinutesToHMString(proposal.durationInMinutes)
			setNumConnections(proposal)
			types = proposal.types
			sorting = searchDataRepository.sortingType
			indexNumber = position
			codeShare = proposal.codeshare()
			referringScreen = referringScreenRepository.getCurrentReferringScreen()
			// Cleared on each tap so that a value set elsewhere is not reported with this ticket.
			upsell = null
			// Coverage is checked against the aircraft codes known to the planes repository.
			setAircraftsCoverage(proposal.allFlights, planesRepository.aircrafts.keys)
			// The this qualifier is required, because inside with the bare name resolves to the
			// local searchParams val rather than the holder's property.
			this.searchParams = searchParams
		}

		// The types just stored are also handed to the buy statistics before the event is sent.
		buyStatsInteractor.setSelectedTicketTypes(resultsStatistics.resultsStatsData.types)

		resultsStatistics.sendEvent(ResultsEvent.TicketTapped)
	}
}
