package com.calbelor.core.location

import android.Manifest
import android.location.Location
import com.ixdelia.core.location.LocationProvider
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionGranted
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Maybe
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Keeps the device's last known location. It is asked for only while the location permission is
 * granted, and lastKnownLocation is null until an answer came.
 */
class LastKnownLocationProvider(
    private val mrButler: MrButler,
    private val locationProvider: LocationProvider,
    private val rxSchedulers: RxSchedulers
) {

    @Volatile
    private var location: Location? = null

    fun lastKnownLocation(): Location? = location

    /**
     * The kept location, or with forceRequest (or none kept) the device's, which is then kept.
     * Callers hold the location permission.
     */
    fun observeLastLocation(forceRequest: Boolean): Maybe<Location> {
        val known = location
        if (!forceRequest && known != null) return Maybe.just(known)
        return locationProvider.lastKnownLocation().doOnSuccess { location = it }
    }

    fun triggerNextLocationRequest() {
        mrButler.checkSingle(Manifest.permission.ACCESS_FINE_LOCATION)
            .filter { it == PermissionGranted }
            .flatMap { locationProvider.lastKnownLocation() }
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(onError = Timber::w, onSuccess = { location = it })
    }
}
