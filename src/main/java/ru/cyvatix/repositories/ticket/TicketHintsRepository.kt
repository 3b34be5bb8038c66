/*
 * Collects hints for a flight proposal from the mobile intelligence service and reshapes one
 * response into two views. One is a list of every non-layover hint, with equipment hints from
 * locally stored transit data appended. The other is a map from flight id to layover hint, which
 * serves per-flight lookups. Both public methods go through loadTicketHints, which keeps one
 * request Single in a field. That Single fills the layover map as a side effect on success, so
 * per-flight lookups read the map only once a response has arrived.
 */
package ru.cyvatix.repositories.ticket

import io.reactivex.Observable
import io.reactivex.Single

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository
import ru.cyvatix.api.mobile_intelligence.converters.TicketHintsConverter
import ru.cyvatix.api.mobile_intelligence.objects.TicketHintsApiModel
import ru.cyvatix.api.mobile_intelligence.params.SearchInfo
import ru.cyvatix.api.mobile_intelligence.params.TicketHintsParams
import ru.cyvatix.core.R
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.ClientInfoUtils

class TicketHintsRepository(
    private val apiService: MobileIntelligenceApi.Service,
    private val appPreferences: AppPreferences,
    private val deviceDataProvider: DeviceDataProvider,
    private val mobileIntelligenceRepository: MobileIntelligenceRepository,
    private val baggageInfoRepository: BaggageInfoRepository
) {

    /**
     * Built on the first loadTicketHints call and never reset, so later calls get this same Single
     * even when they pass different params.
     */
    private var single: Single<List<TicketHint>>? = null
    /**
     * Stays null until a response succeeds, then maps flightId to that flight's layover hint;
     * handleSuccess sets it back to null if a response has no ticket or segments.
     */
    private var flightHintsMap: Map<String, TicketHint>? = null

    fun loadHints(proposal: Proposal, agencies: List<String>, searchParams: SearchParams): Single<List<TicketHint>> {
        val hintsParams = createHintsParams(proposal, agencies, searchParams)
        // Equipment hints come after the API hints in the emitted list.
        return loadTicketHints(hintsParams).flatMap { commonHints ->
            addEquipmentHints(proposal, commonHints)
        }
    }

    /**
     * Emits exactly one hint, which is a layover hint with empty text when the flight has none.
     */
    fun loadHintsForFlight(
        prevFlightId: String,
        proposal: Proposal,
        agencies: List<String>,
        searchParams: SearchParams
    ): Observable<TicketHint> {
        val hintsParams = createHintsParams(proposal, agencies, searchParams)
        return loadHintForFlight(prevFlightId, hintsParams)
    }

    /***********************************************************************************************
     * Loading ticket hints from mobile intelligence api
     **********************************************************************************************/

    private fun loadTicketHints(params: TicketHintsParams): Single<List<TicketHint>> {
        if (single == null) {
            val apiRequest = apiService.getTicketHints(params)
            // doOnSuccess runs before map, so flightHintsMap is filled before any subscriber
            // receives the list.
            single = apiRequest.doOnSuccess { handleSuccess(it) }.map { createCommonHints(it) }
        }
        return single as Single<List<TicketHint>>
    }

    /***********************************************************************************************
     * Loading ticket hints only for specific flight
     **********************************************************************************************/

    private fun loadHintForFlight(flightId: String, params: TicketHintsParams): Observable<TicketHint> {
        // Without the map, it subscribes to the shared request, discards the list, and looks up
        // the flight only after handleSuccess has filled the map.
        return if (flightHintsMap == null) {
            loadTicketHints(params).toObservable().map {
                findHintForFlight(flightId)
            }
        } else {
            // fromCallable defers the lookup until subscription.
            Observable.fromCallable { findHintForFlight(flightId) }
        }
    }

    /***********************************************************************************************
     * Adding hints with equipment transit info from mobile intelligence data source
     **********************************************************************************************/

    /**
     * If the operating carriers of proposal flights that have equipment transit info
     * all share the same equipment, equipment hints are added.
     * If flights have different equipment, nothing is added.
     */
    private fun addEquipmentHints(
        proposal: Proposal,
        commonHints: List<TicketHint>
    ): Single<List<TicketHint>> {
        // fromCallable reads the repository state at subscription time, not when the Single is
        // built.
        return Single.fromCallable {
            // Baggage info should be available
            if (!baggageInfoRepository.isBaggageInfoAvailable) {
                return@fromCallable commonHints
            }
            // Equipment transit info should be available
            val equipmentTransitInfo = mobileIntelligenceRepository.equipmentTransitInfo
                    ?: return@fromCallable commonHints
            // Equipment transit info of each operating carrier that has it
            val equipmentsForEachOperatingCarrier = proposal.allFlights
                .mapNotNull {
                    // Flights whose operating carrier has no entry are dropped, so only carriers
                    // with data are compared.
                    equipmentTransitInfo[it.operatingCarrier]
                }
            // If there is no different equipment for each operating carrier we should add info
            if (!equipmentEqualsForEachFlight(equipmentsForEachOperatingCarrier)) {
                return@fromCallable commonHints
            }
            val equipmentHints = commonHints.toMutableList()

            val resources = deviceDataProvider.resources
            equipmentsForEachOperatingCarrier.first().forEach {
                // Any code without a mapped string resource becomes the hint text as it is.
                val hintText = when (it) {
                    "diving" -> resources.getString(R.string.diving_equipment_explanations)
                    "winter" -> resources.getString(R.string.winter_equipment_explanations)
                    "bicycle" -> resources.getString(R.string.bicycle_equipment_explanations)
                    else -> it
                }
                val equipmentHint = TicketHint("equipment", hintText)
                equipmentHints.add(equipmentHint)
            }

            return@fromCallable equipmentHints
        }
    }

    /**
     * Compares whole lists, so order counts: ["diving","winter"] and ["winter","diving"] are two
     * distinct entries and add no hints.
     */
    private fun equipmentEqualsForEachFlight(equipmentsForEachOperatingCarrier: List<List<String>>) =
        equipmentsForEachOperatingCarrier.distinct().size == 1

    /***********************************************************************************************
     * Helpers for hints processing
     **********************************************************************************************/

    private fun createCommonHints(ticketHintsApiModel: TicketHintsApiModel): List<TicketHint> {
        // Layover hints are removed here because they reach callers only through flightHintsMap; a
        // null ticket or segments gives an empty list.
        return ticketHintsApiModel.ticket?.segments?.flatMap { segment ->
            segment.flights.flatMap { flight ->
                extractHintsAsList(flight)
            }.filterNot {
                it.type == "layover"
            }
        } ?: emptyList()
    }

    private fun extractHintsAsList(flight: TicketHintsApiModel.Flight): List<TicketHint> {
        return flight.hints?.map { TicketHint(it.type, it.message) } ?: emptyList()
    }

    private fun createHintsParams(proposal: Proposal, agencies: List<String>, searchParams: SearchParams): TicketHintsParams {
        // With no agencies, an empty string is sent as the best agency.
        val bestAgency = if (agencies.isNotEmpty()) agencies.first() else ""
        val currency = appPreferences.currency.get()

        val clientInfo = ClientInfoUtils.createClientInfo()
        val searchInfo = SearchInfo(searchParams)
        val ticket = TicketHintsConverter.proposalToTicket(proposal, bestAgency, currency)

        return TicketHintsParams(clientInfo, searchInfo, ticket)
    }

    private fun handleSuccess(ticketHintsApiModel: TicketHintsApiModel) {
        // Only layover hints are kept. If one flight has several, toMap keeps the last one.
        flightHintsMap = ticketHintsApiModel.ticket?.segments?.flatMap {
            it.flights.map(::extractHintsAsMap)
        }?.flatten()?.filter {
            it.second.type == "layover"
        }?.toMap()
    }

    private fun extractHintsAsMap(flight: TicketHintsApiModel.Flight): List<Pair<String, TicketHint>> {
        return flight.hints?.map { Pair(flight.flightId, TicketHint(it.type, it.message)) } ?: emptyList()
    }

    private fun findHintForFlight(flightId: String): TicketHint {
        // An unknown id gets a placeholder layover hint with empty text, so callers always receive
        // a value.
        return flightHintsMap?.get(flightId) ?: TicketHint("layover", "")
    }
}
