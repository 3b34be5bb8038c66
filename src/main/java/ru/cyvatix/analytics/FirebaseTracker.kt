/*
 * Sends named events to Firebase Analytics: postEvent turns a parameter map into a Bundle and logs
 * it. Spaces in the event name and in every key become underscores first.
 */
package ru.cyvatix.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(
    val firebase: FirebaseAnalytics,
) {

    fun postEvent(eventName: String, params: Map<String, Any?>) {
        val bundle: Bundle = params.paramsToBundle()
        firebase.logEvent(eventName.correct(), bundle)
    }

    // Null values are skipped, everything else is stored as its string form
    fun Map<String, Any?>.paramsToBundle(): Bundle {
        return with(Bundle()) {
            entries.forEach { (key, value) ->
                if (value != null) {
                    putString(key.correct(), value.toString())
                }
            }
            this
        }
    }

    /**
     * Only spaces change, so "Pricemap Open" becomes "Pricemap_Open" and any other character
     * passes through as is.
     */
    fun String.correct(): String {
        return replace(" ", "_")
    }
}
