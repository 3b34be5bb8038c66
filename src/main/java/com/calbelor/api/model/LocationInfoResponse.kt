/*
 * Hotels and pois grouped by City, keyed by data-class equality.
 */
package com.calbelor.api.model

data class LocationInfoResponse(
    val hotelsByCity: Map<City, List<Hotel>>,
    val poisByCity: Map<City, List<Poi>>
)
