package com.calbelor.ui.screen.search.map.rendering.annotation.base

import com.ixdelia.maps.model.BitmapDescriptor

/**
 * How a map item or cluster is drawn as a marker icon.
 */
interface Annotation {
    fun createBitmapDescriptor(): BitmapDescriptor?
}
