package com.calbelor.dependencies

import com.calbelor.feature.developer.DeveloperFeatureAvailability

object DeveloperFeatureAvailabilityFactory {

    /**
     * Takes no inputs and returns a new instance on each call.
     */
    fun create(): DeveloperFeatureAvailability {
        return DeveloperFeatureAvailability()
    }
}
