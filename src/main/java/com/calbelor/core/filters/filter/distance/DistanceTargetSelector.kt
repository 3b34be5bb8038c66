package com.calbelor.core.filters.filter.distance

import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.params.DestinationData

/**
 * Picks what hotels' distances are measured to for a search's destination.
 */
interface DistanceTargetSelector {

    fun select(
        destinationData: DestinationData,
        citySeasonsMap: Map<City, List<Season>>? = null,
    ): DistanceTarget
}
