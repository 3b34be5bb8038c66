/*
 * Wraps GoogleMapOptions in a chainable builder: each setter changes the wrapped options in place
 * and returns the same instance, and the internal original is what JetMapView hands to the Google
 * MapView.
 */
package com.ixdelia.maps

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.GoogleMapOptions

class MapOptions(internal val original: GoogleMapOptions) {

    constructor() : this(GoogleMapOptions())

    companion object {

        fun createFromAttributes(context: Context, attrs: AttributeSet?): MapOptions {
            return MapOptions(GoogleMapOptions.createFromAttributes(context, attrs))
        }
    }

    fun liteMode(enable: Boolean): MapOptions {
        original.liteMode(enable)
        return this
    }

    fun mapToolbarEnabled(enable: Boolean): MapOptions {
        original.mapToolbarEnabled(enable)
        return this
    }
}
