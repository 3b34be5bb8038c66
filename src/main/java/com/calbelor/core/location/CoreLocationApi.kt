/*
 * Exposes the device location provider and the two holders that keep location results for later
 * reads.
 */
package com.calbelor.core.location

import com.ixdelia.core.location.LocationProvider

interface CoreLocationApi {

    fun locationProvider(): LocationProvider

    fun lastKnownLocationProvider(): LastKnownLocationProvider

    fun nearestLocationsProvider(): NearestLocationsProvider
}
