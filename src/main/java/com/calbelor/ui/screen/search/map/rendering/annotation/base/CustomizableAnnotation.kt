package com.calbelor.ui.screen.search.map.rendering.annotation.base

import com.ixdelia.maps.model.MarkerOptions

/**
 * An annotation that sets up the marker options itself.
 */
interface CustomizableAnnotation : Annotation {
    fun attachTo(options: MarkerOptions)
}
