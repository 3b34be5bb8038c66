/*
 * observeLocation requests the fine location permission and turns the outcome into a single
 * result. When permission is granted, the result is the last known location as Success, or
 * LocationUnavailable when no location is known. When permission is denied, the result is
 * LocationPermissionDenied.
 */
package com.calbelor.ui.screen.map

import android.Manifest
import android.location.Location
import com.ixdelia.core.location.LocationProvider
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionDenied
import com.ixdelia.permissions.PermissionGranted
import io.reactivex.Observable

/**
 * Asks for the location permission if needed, then for the user's last known location.
 */
class UserLocationInteractor(
    private val mrButler: MrButler,
    private val locationProvider: LocationProvider
) {

    fun observeLocation(): Observable<UserLocationResult> =
        mrButler.requestSingle(Manifest.permission.ACCESS_FINE_LOCATION)
            .flatMapObservable { state ->
                when (state) {
                    is PermissionGranted -> locationProvider.lastKnownLocation()
                        .map<UserLocationResult> { UserLocationResult.Success(it) }
                        .toSingle(UserLocationResult.Failure.LocationUnavailable)
                        .toObservable()
                    is PermissionDenied -> Observable.just(
                        UserLocationResult.Failure.LocationPermissionDenied(!state.shouldShowRequestPermissionRationale)
                    )
                }
            }

    sealed class UserLocationResult {
        data class Success(val location: Location) : UserLocationResult()

        sealed class Failure : UserLocationResult() {
            object LocationUnavailable : Failure()

            /**
             * Permanently denied when the system will no longer ask the user.
             */
            data class LocationPermissionDenied(val permanentlyDenied: Boolean) : Failure()
        }
    }
}
