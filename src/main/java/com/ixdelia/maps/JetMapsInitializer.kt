/*
 * Forwards map initialization for a context to Google's MapsInitializer.
 */
package com.ixdelia.maps

import android.content.Context

class JetMapsInitializer : MapsInitializer {

    fun initialize(context: Context) {
        com.google.android.gms.maps.MapsInitializer.initialize(context)
    }
}
