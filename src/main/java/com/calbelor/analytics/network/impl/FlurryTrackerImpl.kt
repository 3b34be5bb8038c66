/*
 * Sends events to FlurryAgent only in non-debug, non-SDK builds, but writes every event to Timber.
 */
package com.calbelor.analytics.network.impl

import com.flurry.android.FlurryAgent
import com.calbelor.analytics.network.FlurryTracker
import com.ixdelia.utils.BuildInfo

import timber.log.Timber

class FlurryTrackerImpl(private val buildInfo: BuildInfo) : FlurryTracker {

    override fun track(event: String, params: Map<String, String>?) {
        // Example: in a debug build, or any SDK build, nothing reaches Flurry, yet the log line
        // below still runs.
        if (!buildInfo.debug && buildInfo.appType != BuildInfo.AppType.SDK) {
            // A null map uses the no-params logEvent overload.
            if (params == null) {
                FlurryAgent.logEvent(event)
            } else {
                FlurryAgent.logEvent(event, params)
            }
        }

        Timber.i("Analytics Event : Flurry : %s\n params %s", event, params)
    }
}
