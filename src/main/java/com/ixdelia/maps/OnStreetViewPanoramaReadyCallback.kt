/*
 * Receives the JetStreetViewPanorama wrapper once the panorama view has loaded it.
 */
package com.ixdelia.maps

interface OnStreetViewPanoramaReadyCallback {

    fun onStreetViewPanoramaReady(panorama: JetStreetViewPanorama)
}
