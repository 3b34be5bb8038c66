package com.calbelor.dependencies

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.feature.developer.DeveloperFeatureAvailability

object DeveloperFeatureAvailabilityFactory {

    /**
     * Takes no inputs and returns a new instance on each call, on the application's build info.
     */
    fun create(): DeveloperFeatureAvailability {
        return DeveloperFeatureAvailability().apply { buildInfo = ApplicationComponent.get().buildInfo() }
    }
}
