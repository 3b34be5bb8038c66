package com.ixdelia.maps.utils

import android.location.Location
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.model.LatLng

fun Location.toLatLng() = LatLng(latitude, longitude)

/**
 * A map that moves with gestures and shows none of the Google controls.
 */
fun JetMap.setDefaultUiMode() {
    with(uiSettings) {
        setAllGesturesEnabled(true)
        setCompassEnabled(false)
        setIndoorLevelPickerEnabled(false)
        setMapToolbarEnabled(false)
        setMyLocationButtonEnabled(false)
        setZoomControlsEnabled(false)
    }
}

/**
 * A still map, as a picture: no gestures and no controls.
 */
fun JetMap.setImmutableUiMode() {
    setDefaultUiMode()
    uiSettings.setAllGesturesEnabled(false)
}
