/*
 * Gives other modules access to the rate-us conditions tracker.
 */
package com.calbelor.core.rateus

import com.calbelor.core.rateus.tracker.RateUsConditionsTracker

interface CoreRateUsApi {
    fun rateUsConditionsTracker(): RateUsConditionsTracker
}
