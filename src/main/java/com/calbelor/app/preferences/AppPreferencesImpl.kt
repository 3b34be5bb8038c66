/*
 * Backs each app preference with a typed value in the app's default SharedPreferences, all through
 * one PreferenceDelegate.
 */
package com.calbelor.app.preferences

import android.app.Application
import android.preference.PreferenceManager
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

class AppPreferencesImpl(app: Application) : AppPreferences {

    /**
     * Every value below reads and writes through this delegate, so they all share one
     * SharedPreferences store.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    /**
     * The key strings name stored data: renaming one leaves values saved under the old key unread.
     */
    override val deeplinkMarker = StringValue(delegate, "DEEPLINK_MARKER")

    override val deeplinkHls = StringValue(delegate, "DEEPLINK_HLS")

    override val deeplinkUtmDetails = StringValue(delegate, "DEEPLINK_UTM_DETAILS")

    override val urlSource = StringValue(delegate, "URL_SOURCE")

    override val sessionsCount = IntValue(delegate, "SESSIONS_COUNT")

    override val resultsSwipeHintShown = BoolValue(delegate, "RESULTS_SWIPE_HINT_SHOWN")

    override val addToFavoriteToastShown = BoolValue(delegate, "ADD_TO_FAVORITE_TOAST_SHOWN")
}
