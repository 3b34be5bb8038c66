package com.calbelor.app.preferences

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue

/**
 * App-wide hotel settings: what the last deeplink carried, where the app was opened from, and a
 * few counters and hints.
 */
interface AppPreferences {

    val deeplinkMarker: StringValue

    val deeplinkHls: StringValue

    val deeplinkUtmDetails: StringValue

    val urlSource: StringValue

    val sessionsCount: IntValue

    val resultsSwipeHintShown: BoolValue

    val addToFavoriteToastShown: BoolValue
}
