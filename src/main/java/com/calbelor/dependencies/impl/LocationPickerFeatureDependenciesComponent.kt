/*
 * Declares the component that satisfies LocationPickerFeatureDependencies, built from the picker's
 * initial data, a SingleEmitter of LatLng and the ApplicationApi.
 */
package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.feature.locationpicker.LocationPickerFeatureDependencies
import com.calbelor.feature.locationpicker.LocationPickerInitialData
import com.ixdelia.maps.model.LatLng
import io.reactivex.SingleEmitter

interface LocationPickerFeatureDependenciesComponent : LocationPickerFeatureDependencies {

    interface Builder {
        fun bindInitialData(initialData: LocationPickerInitialData): Builder
        /**
         * In RxJava an emitter's first value or error ends its Single and later signals are
         * dropped, so one emitter serves one result.
         */
        fun bindResultEmitter(resultEmitter: SingleEmitter<LatLng>): Builder
        fun applicationApi(applicationApi: ApplicationApi): Builder
        fun build(): LocationPickerFeatureDependenciesComponent
    }
}
