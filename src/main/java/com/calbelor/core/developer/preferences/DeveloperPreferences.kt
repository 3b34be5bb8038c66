/*
 * Declares the typed developer settings the module exposes: an API base URL, an integer threshold,
 * two forced override strings, and boolean switches that force or hide result and hotel-list
 * behaviour.
 */
package com.calbelor.core.developer.preferences

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue

interface DeveloperPreferences {

    val apiUrl: StringValue

    val medianUserLanguagePercentageThreshold: IntValue

    val forceABValue: StringValue

    val forceMarkerValue: StringValue

    val forceFinalResults: BoolValue

    val forceLiveResults: BoolValue

    val forceShowResultsSwipeHintAnimation: BoolValue

    val forceShowBedTypes: BoolValue

    val hideGateLogosOnProgress: BoolValue

    val showHotelListItemDebugView: BoolValue
}
