/*
 * Host-supplied inputs: the starting map point and the emitter that receives the picked point.
 */
package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng
import io.reactivex.SingleEmitter

interface LocationPickerFeatureDependencies {
    fun initialData(): LocationPickerInitialData
    fun resultEmitter(): SingleEmitter<LatLng>
}
