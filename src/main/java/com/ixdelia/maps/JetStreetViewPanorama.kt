/*
 * Wraps a Google Street View panorama and forwards position changes with the LatLng unwrapped.
 */
package com.ixdelia.maps

import com.ixdelia.maps.model.LatLng

class JetStreetViewPanorama(val original: com.google.android.gms.maps.StreetViewPanorama) : StreetViewPanorama {

    fun setPosition(position: LatLng, radius: Int) {
        original.setPosition(position.original, radius)
    }
}
