/*
 * Stores variant lists in a process-wide two-level map, keyed by journey id and then by direction
 * id. This lets deleteJourney drop every direction of a journey in one removal.
 */
package ru.cyvatix.repositories.journeydirectionvariants

import java.util.concurrent.ConcurrentHashMap

import ru.cyvatix.api.discover.params.response.JourneyDirectionVariantResponse

object JourneyDirectionVariantsCache {
    private val cacheMap: ConcurrentHashMap<String, ConcurrentHashMap<String, List<JourneyDirectionVariantResponse>>> = ConcurrentHashMap()

    fun getValue(journeyId: String, directionId: String): List<JourneyDirectionVariantResponse>? =
            cacheMap[journeyId]?.get(directionId)

    fun putValue(journeyId: String, directionId: String, value: List<JourneyDirectionVariantResponse>) {
        cacheMap.getOrPut(journeyId) { ConcurrentHashMap() }
                .put(directionId, value)
    }

    fun deleteJourney(journeyId: String) =
            cacheMap.remove(journeyId)

    /**
     * True for any stored list, including an empty one.
     */
    fun contains(journeyId: String, directionId: String): Boolean =
            cacheMap[journeyId]?.get(directionId) != null
}
