/*
 * Holds the point that the picker's map camera starts on.
 */
package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng

data class LocationPickerInitialData(
    val location: LatLng
)
