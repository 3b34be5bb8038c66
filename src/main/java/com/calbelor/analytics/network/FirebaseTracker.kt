/*
 * Defines the Firebase contract: events carried in a Bundle, an app instance id that may be null,
 * and a date-only US formatter.
 */
package com.calbelor.analytics.network

import android.os.Bundle

import java.util.Locale

import org.threeten.bp.format.DateTimeFormatter

interface FirebaseTracker {
    companion object {
        val FIREBASE_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern(
            "yyyy-MM-dd",
            Locale.US)
    }

    fun track(event: String, bundle: Bundle? = null)

    fun appInstanceId(): String?
}
