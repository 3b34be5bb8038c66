/*
 * Combines two search result snapshots into one, where trust decides who wins conflicts. merge
 * reads trust from the newer snapshot's first gate, then merges the lookup maps and the proposal
 * list under that flag. Proposals are matched by sign, the matched ones are updated in place, and
 * their flight number tallies are counted up.
 */
package ru.cyvatix.core.search.searching

import android.util.Pair
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.`object`.GateData

class SearchDataMerger {
	/**
	 * Uses the first gate in the map's iteration order, and an empty map gives false.
	 */
	fun isFirstGateTrusted(data: SearchData): Boolean {
		val gatesInfo = data.gatesInfo
		return if (gatesInfo.isEmpty()) {
			false
		} else {
			gatesInfo.values.first().isTrusted
		}
	}

	fun merge(prevData: SearchData, nextData: SearchData): SearchData {
		var data = prevData
		// With no gates in the new snapshot, the previous object itself is returned, not a copy.
		if (nextData.gatesInfo.isEmpty()) return data
		data = SearchData(data)

		val trustNew = isFirstGateTrusted(nextData)

		/**если у измененной выдачи нет search-id, то пхать новый в нормальную, верное
		 * не даем прорасти nil старому
		 * */
		if (prevData.searchId == null && nextData.searchId != null) {
			data.searchId = nextData.searchId
		}

		// New keys are always added, but existing keys are overwritten only when the new snapshot
		// is trusted.
		data.airports = mergeMaps(prevData.airports, nextData.airports, trustNew)
		data.airlines = mergeMaps(prevData.airlines, nextData.airlines, trustNew)
		data.flightInfo = mergeMaps(prevData.flightInfo, nextData.flightInfo, trustNew)
		val gatesInfo: MutableMap<String, GateData> = prevData.gatesInfo.toMutableMap()
		// Gates differ from the other maps because new entries overwrite old ones even without
		// trust.
		gatesInfo.putAll(nextData.gatesInfo)
		data.gatesInfo = gatesInfo
		data.proposals = mergeProposals(prevData.proposals, nextData.proposals, trustNew)

		return data
	}

	fun <K, V> mergeMaps(
		previousData: Map<K, V>,
		newData: Map<K, V>,
		trustNew: Boolean,
	): Map<K, V> {
		val result = previousData.toMutableMap()
		for ((key, value) in newData) {
			if (previousData.containsKey(key)) {
				if (trustNew) {
					result[key] = value
				}
			} else {
				result[key] = value
			}
		}
		return result
	}

	fun mergeProposals(
		previousData: List<Proposal>,
		newData: List<Proposal>,
		trustNew: Boolean,
	): List<Proposal> {
		// Result order is the whole new list first, then the unmatched old proposals. For example,
		// new [A,B] and old [B,C,C] give [A,B,C]. B's old copy is merged into the new B, and the
		// second C merges into the first C because of the put on the next lines.
		val result = newData.toMutableList()
		val newDataMap: MutableMap<String, Proposal> = newData.associateBy { it.sign }.toMutableMap()
		for (prevProposal in previousData) {
			val newProposal = newDataMap[prevProposal.sign]
			if (newProposal != null) {
				// The proposal from the new list is passed first and is the one that gets mutated.
				mergeProposal(newProposal, prevProposal, trustNew)
			} else {
				result.add(prevProposal)
				newDataMap[prevProposal.sign] = prevProposal
			}
		}
		return result
	}

	/**
	 * The first argument is mutated. When trusted it takes trusted data from the second and is
	 * marked trusted only once. Terms and seats always merge, and the second argument's values win
	 * on the same keys.
	 */
	fun mergeProposal(prevProposal: Proposal, newProposal: Proposal, trustNew: Boolean) {
		if (trustNew) {
			if (!prevProposal.isTrusted) {
				prevProposal.setTrustedProposalData(newProposal)
				prevProposal.isTrusted = true
			}

			// The arguments are swapped here, so the second argument's flights are counted into
			// the first argument's tallies.
			countPossibleFlightNumbers(newProposal, prevProposal)
		}

		prevProposal.terms.putAll(newProposal.terms)
		prevProposal.availableSeatsMap.putAll(newProposal.availableSeatsMap)
	}

	/**
	 * Each flight of the first argument adds one to the second argument's tally at the same index,
	 * keyed by a (carrier, number) pair. If that pair was seen twice before, the count goes from 2
	 * to 3, and a new pair starts at 1.
	 */
	fun countPossibleFlightNumbers(prevProposal: Proposal, newProposal: Proposal) {
		if (prevProposal.sign != newProposal.sign) {
			return
		}
		// Any exception, such as a missing tally at an index or too few flights in the first
		// argument, ends the loop quietly. The counts made before the failure are kept.
		try {
			val flightsCount = newProposal.getAllFlights().size
			for (flightIndex in 0 until flightsCount) {
				val flight = prevProposal.getAllFlights()[flightIndex]
				val possibleFlightNumbersInfo = newProposal.possibleFlightNumberInfo[flightIndex]!!
				val pair = Pair(flight.operatingCarrier, flight.number)
				val repeatedCount = possibleFlightNumbersInfo[pair]
				possibleFlightNumbersInfo[pair] = if (repeatedCount == null) {
					1
				} else {
					repeatedCount + 1
				}
			}
		} catch (error: Throwable) {}
	}
}
