/*
 * Receives the JetMap wrapper once a map view's Google map is ready.
 */
package com.ixdelia.maps

interface OnMapReadyCallback {

    fun onMapReady(jetMap: JetMap)
}
