/*
 * Holds the app's persisted analytics settings, each one a typed value that reads and writes a
 * single key. All values share one delegate over the application's default SharedPreferences, so
 * every key string must stay unique within that store. The class needs only the Application to
 * build its storage, so any part of the app can create an instance.
 */
package com.calbelor.analytics.prefererences

import android.app.Application
import android.preference.PreferenceManager

import com.calbelor.analytics.prefererences.values.AppTypeValue

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.LongValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.date.LocalDateTimeValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

class AnalyticsPreferences(app: Application) {

    /**
     * Changing any key string below points the value at a new entry, so data already saved under
     * the old key is no longer read.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))
    val appType = AppTypeValue(delegate, "APP_TYPE")
    val appBuildType = StringValue(delegate, "APP_BUILD_TYPE")
    /**
     * Only this flag passes `true` as a third argument, which the other flags leave out.
     */
    val firstLaunch = BoolValue(delegate, "FIRST_LAUNCH", true)
    val locationRequested = BoolValue(delegate, "LOCATION_REQUESTED")
    val feedbackCount = IntValue(delegate, "FEEDBACk_COUNT")
    private val installTracked = BoolValue(delegate, "INSTALL_TRACKED")
    val abGroup = StringValue(delegate, "ab_group_id")
    val abName = StringValue(delegate, "ab_name")
    val firstSessionDate = LocalDateTimeValue(delegate, "HOTELS_FIRST_SESSION")
    val launchTimestamp = LongValue(delegate, "LAUNCH_TIMESTAMP")
    val exitTimestampFromQuickSearchForm =
        LongValue(delegate, "EXIT_TIMESTAMP_FROM_QUICK_SEARCH_FORM")
}
