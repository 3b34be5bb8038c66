/*
 * A single yes-or-no check for whether developer features may be offered.
 */
package com.calbelor.core.developer.feature

interface DeveloperFeatureAvailability {

    fun isAvailable(): Boolean
}
