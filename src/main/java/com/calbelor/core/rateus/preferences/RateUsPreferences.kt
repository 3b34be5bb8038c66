/*
 * Stored counters and a flag that RateUsConditionsTrackerImpl reads and updates to decide
 * prompting.
 */
package com.calbelor.core.rateus.preferences

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue

interface RateUsPreferences {
    val searchDownCounter: IntValue
    val rateShowsCount: IntValue
    val appRated: BoolValue
}
