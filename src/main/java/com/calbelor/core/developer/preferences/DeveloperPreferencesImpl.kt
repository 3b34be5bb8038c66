/*
 * Backs each developer setting with a typed wrapper bound to one string key in the app's default
 * SharedPreferences, with a default where one is given.
 */
package com.calbelor.core.developer.preferences

import android.app.Application
import android.preference.PreferenceManager

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

class DeveloperPreferencesImpl(
    app: Application
) : DeveloperPreferences {

    /**
     * Declared first because Kotlin runs property initializers in order and every wrapper below
     * takes this shared delegate, so all settings live in one preferences file.
     */
    val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    /**
     * Changing a key strands any value stored under the old one, and reads fall back to the
     * default.
     */
    override val apiUrl = StringValue(
        delegate,
        key = "URL_API",
        defaultValue = "https://api.travel.example/"
    )

    override val medianUserLanguagePercentageThreshold = IntValue(
        delegate,
        key = "MEDIAN_USER_LANGUAGE_PERCENTAGE_THRESHOLD",
        defaultValue = 50
    )

    /**
     * No default is given here or for forceMarkerValue, so what an unset key yields is left to
     * StringValue.
     */
    override val forceABValue = StringValue(
        delegate,
        key = "FORCE_AB_AVAILABILITY_CHECK"
    )

    override val forceMarkerValue = StringValue(
        delegate,
        key = "FORCE_MARKER_CHECK"
    )

    override val forceFinalResults = BoolValue(
        delegate,
        key = "FORCE_FINAL_RESULTS",
        defaultValue = false
    )

    override val forceLiveResults = BoolValue(
        delegate,
        key = "FORCE_LIVE_RESULTS",
        defaultValue = false
    )

    /**
     * This and enableMemoryLeaksDetection are not in DeveloperPreferences, so callers reach them
     * only through this concrete class.
     */
    val shortBrowserPredictedTimeouts = BoolValue(
        delegate,
        key = "SHORT_PREDICTED_TIME",
        defaultValue = false
    )

    override val forceShowResultsSwipeHintAnimation = BoolValue(
        delegate,
        key = "FORCE_SHOW_RESULTS_SWIPE_HINT_ANIMATION",
        defaultValue = false
    )

    override val forceShowBedTypes = BoolValue(
        delegate,
        key = "FORCE_SHOW_BED_TYPES",
        defaultValue = false
    )

    override val hideGateLogosOnProgress = BoolValue(
        delegate,
        key = "HIDE_GATE_LOGOS_PROGRESS",
        defaultValue = false
    )

    val enableMemoryLeaksDetection = BoolValue(
        delegate,
        key = "ENABLE_MEMORY_LEAKS_DETECTION",
        defaultValue = false
    )

    override val showHotelListItemDebugView = BoolValue(
        delegate,
        key = "SHOW_HOTEL_LIST_ITEM_DEBUG_VIEW",
        defaultValue = false
    )

    companion object
}
