package com.ixdelia.core.location

import android.location.Location
import io.reactivex.Maybe

/**
 * Gives the device location; it needs a location permission granted beforehand.
 */
interface LocationProvider {

    /**
     * The last location the device knows, or nothing when it knows none.
     */
    fun lastKnownLocation(): Maybe<Location>
}
