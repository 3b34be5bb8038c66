/*
 * Forwards UI toggles to the wrapped Google UiSettings, with each setter assigning the matching
 * property; setAllGesturesEnabled switches every gesture at once through Google's own method.
 */
package com.ixdelia.maps

class UiSettings(val original: com.google.android.gms.maps.UiSettings) {

    fun setCompassEnabled(enabled: Boolean) {
        original.isCompassEnabled = enabled
    }

    fun setIndoorLevelPickerEnabled(enabled: Boolean) {
        original.isIndoorLevelPickerEnabled = enabled
    }

    fun setMapToolbarEnabled(enabled: Boolean) {
        original.isMapToolbarEnabled = enabled
    }

    fun setMyLocationButtonEnabled(enabled: Boolean) {
        original.isMyLocationButtonEnabled = enabled
    }

    fun setZoomControlsEnabled(enabled: Boolean) {
        original.isZoomControlsEnabled = enabled
    }

    fun setAllGesturesEnabled(enabled: Boolean) {
        original.setAllGesturesEnabled(enabled)
    }
}
