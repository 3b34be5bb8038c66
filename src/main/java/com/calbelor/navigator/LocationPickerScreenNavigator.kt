/*
 * Opens the location picker as an overlay and exposes the point the user picks as a Single.
 */
package com.calbelor.navigator

import com.calbelor.dependencies.locationPickerFeatureDependencies
import com.calbelor.feature.locationpicker.LocationPickerFragment
import com.ixdelia.maps.model.LatLng
import com.ixdelia.navigation.AppRouter

import io.reactivex.Single

interface LocationPickerScreenNavigator {
    fun openLocationPicker(initialLocation: LatLng): Single<LatLng>

    class Impl(private val router: AppRouter) : LocationPickerScreenNavigator {
        override fun openLocationPicker(initialLocation: LatLng): Single<LatLng> {
            // Nothing opens until subscription, and each subscriber opens a new overlay; the
            // fragment gets the emitter through its dependencies, so it alone decides when the
            // Single succeeds or fails.
            return Single.create { emitter ->
                val fragment = LocationPickerFragment.create(locationPickerFeatureDependencies(initialLocation, emitter))
                router.openOverlay(fragment)
            }
        }
    }
}
