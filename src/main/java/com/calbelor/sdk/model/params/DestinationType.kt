package com.calbelor.sdk.model.params

/**
 * Stored by name in the search form preferences and by ordinal in the destination history.
 */
enum class DestinationType {
    CITY,
    HOTEL,
    LOCATION_POI,
    LOCATION_AIRPORT,
    USER_LOCATION,
    MAP_POINT
}
