/*
 * Keeps the previous search's start date, finish date and stage in the app's default shared
 * preferences, with each value bound to its own key.
 */
package com.calbelor.analytics.search

import android.app.Application
import android.preference.PreferenceManager

import com.calbelor.analytics.AnalyticsValues.SearchStageValue

import io.pritavia.typedvalue.date.LocalDateTimeValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

class SearchAnalyticsPreferences(app: Application) {

    /**
     * All three values read and write through this one delegate.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))
    val previousSearchDate = LocalDateTimeValue(delegate, "PREVIOUS_SEARCH_DATE")
    val previousSearchFinishDate = LocalDateTimeValue(delegate, "PREVIOUS_SEARCH_FINISH_DATE")
    val previousSearchStage = SearchStageValue(delegate, "PREVIOUS_SEARCH_STAGE")
}
