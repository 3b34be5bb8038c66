/*
 * Makes developer features available exactly when buildInfo reports a debug build.
 */
package com.calbelor.feature.developer

import com.ixdelia.utils.BuildInfo
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability as CoreDeveloperFeatureAvailability

class DeveloperFeatureAvailability : CoreDeveloperFeatureAvailability {

    /**
     * This must be assigned before isAvailable is called, or reading the lateinit property throws.
     */
    lateinit var buildInfo: BuildInfo

    override fun isAvailable(): Boolean {
        return buildInfo.debug
    }
}
