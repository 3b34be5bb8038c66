/*
 * Context and Activity helpers for checking Play services, reading the app label and restarting
 * the process after a delay.
 */
package com.ixdelia.utils.kotlin

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.jakewharton.processphoenix.ProcessPhoenix

fun Context.isGoogleServicesAvailable(): Boolean {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}

val Context.appName: String
    get() {
        return packageManager.getApplicationLabel(applicationInfo).toString()
    }

/**
 * Handler() uses the calling thread's Looper, so call this on a thread that has one; even with the
 * zero default, the rebirth runs on a later pass of that loop.
 */
fun Activity.restartApp(durationMillis: Long = 0) = Handler().postDelayed({ ProcessPhoenix.triggerRebirth(this) }, durationMillis)
