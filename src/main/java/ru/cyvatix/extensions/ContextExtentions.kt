/*
 * Context helpers that hide the soft keyboard for a window and check, through ActivityManager's
 * running processes, whether this app has a foreground process.
 */
package ru.cyvatix.extensions

import android.app.ActivityManager
import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager

fun Context.hideSoftInputFromWindow(windowToken: IBinder) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * True if a foreground process belongs to this app's uid.
 */
fun Context.isAppOnForeground(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list counts as empty, so the result is false rather than a crash; matching is
    // by uid, not by package or process name.
    return activityManager.runningAppProcesses.orEmpty().any { processInfo ->
        processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                processInfo.uid == applicationInfo.uid
    }
}

/**
 * Plain negation, so any process state other than foreground counts as background.
 */
fun Context.isAppOnBackground(): Boolean = !isAppOnForeground()
