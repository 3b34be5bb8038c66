/*
 * Logs events and user properties to FirebaseAnalytics and writes each one to Timber. For the log
 * line, the Bundle is rendered as JSON.
 */
package com.calbelor.analytics.network.impl

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.calbelor.analytics.network.FirebaseTracker

import org.json.JSONObject

import timber.log.Timber

class FirebaseTrackerImpl(private val firebase: FirebaseAnalytics) : FirebaseTracker {

    /**
     * Stays null until Firebase's asynchronous lookup succeeds. If the lookup fails, it stays null
     * for the life of this object.
     */
    private var appInstanceId: String? = null

    init {
        firebase.appInstanceId.addOnSuccessListener { appInstanceId = it }
    }

    override fun track(event: String, bundle: Bundle?) {
        firebase.logEvent(event, bundle)

        Timber.i("Analytics Event : Firebase : %s\n    params: %s",
            event, bundle?.toJson())
    }

    /**
     * Not part of FirebaseTracker, so only holders of this concrete class can call it.
     */
    fun trackUserProperty(pair: Pair<String, String>) {
        firebase.setUserProperty(pair.first, pair.second)

        Timber.i("Analytics Event : Firebase User property changed: \n   %s -> %s",
            pair.first, pair.second)
    }

    override fun appInstanceId(): String? {
        return appInstanceId
    }

    /**
     * Copies each Bundle entry into a JSONObject, used only for the log line. A null bundle is
     * logged as null without reaching this method.
     */
    private fun Bundle.toJson(): JSONObject {
        val json = JSONObject()
        val keys = keySet()
        for (key in keys) {
            val value = get(key)
            try {
                json.put(key, value)
            } catch (e: Exception) {
                // values that JSONObject cannot hold are skipped
            }
        }
        return json
    }
}
