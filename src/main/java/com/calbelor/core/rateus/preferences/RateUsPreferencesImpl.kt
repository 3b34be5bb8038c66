/*
 * Stores the rate-us values in the app's default SharedPreferences through a single
 * PreferenceDelegate.
 */
package com.calbelor.core.rateus.preferences

import android.app.Application
import android.preference.PreferenceManager
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

class RateUsPreferencesImpl(
    app: Application
) : RateUsPreferences {

    /**
     * Default shared preferences are app-wide, so these key strings must stay unique and unchanged
     * to keep stored progress.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    override val appRated = BoolValue(
        delegate,
        "RATE_CONDITION_RATING"
    )

    override val rateShowsCount = IntValue(
        delegate,
        "RATE_SHOWS_COUNT",
        0
    )

    override val searchDownCounter = IntValue(
        delegate,
        "SEARCH_DOWN_COUNT",
        3
    )
}
