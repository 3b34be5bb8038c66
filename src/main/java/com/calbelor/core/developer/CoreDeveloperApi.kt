/*
 * Exposes two developer-module services: whether developer features are available, and the stored
 * developer preference values.
 */
package com.calbelor.core.developer

import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.developer.preferences.DeveloperPreferences

interface CoreDeveloperApi {

    fun developerFeatureAvailability(): DeveloperFeatureAvailability

    fun developerPreferences(): DeveloperPreferences
}
