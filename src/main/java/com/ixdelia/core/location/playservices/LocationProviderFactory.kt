/*
 * Hands out a LocationProvider backed by the Play services fused location client; the implementing
 * class is private, so callers see only the interface.
 */
package com.ixdelia.core.location.playservices

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.ixdelia.core.location.LocationProvider
import io.reactivex.Maybe

object LocationProviderFactory {

    fun createLocationProvider(context: Context): LocationProvider = PlayServicesLocationProvider(context)

    /**
     * Reads the fused location of Play services.
     */
    private class PlayServicesLocationProvider(context: Context) : LocationProvider {

        // One client per provider, made from the context given at creation.
        private val client = LocationServices.getFusedLocationProviderClient(context)

        // The permission lint is silenced, so callers must hold location permission. A null last
        // location completes the Maybe empty, and a failed task ends it with that error.
        @SuppressLint("MissingPermission")
        override fun lastKnownLocation(): Maybe<Location> = Maybe.create { emitter ->
            client.lastLocation
                .addOnSuccessListener { location -> if (location != null) emitter.onSuccess(location) else emitter.onComplete() }
                .addOnFailureListener { emitter.onError(it) }
        }
    }
}
