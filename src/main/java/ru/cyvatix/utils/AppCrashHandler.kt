/*
 * Wraps the default uncaught-exception handler. On a crash it first runs an optional listener,
 * then stores the crash time in SharedPreferences, then passes the throwable to the wrapped
 * handler. The stored time is read only once, when the handler is built, so appCrashTimestamp
 * shows the crash from an earlier run and not one in the current run.
 */
package ru.cyvatix.utils

import android.content.SharedPreferences
import timber.log.Timber

class AppCrashHandler(private val preferences: SharedPreferences, private val defaultHandler: Thread.UncaughtExceptionHandler) : Thread.UncaughtExceptionHandler {

    private var appCrashListener: (() -> Unit)? = null
    /**
     * This is 0 when no crash has ever been recorded.
     */
    val appCrashTimestamp = preferences.getLong(LAST_APP_CRASH_TIMESTAMP_KEY, 0L)

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // A failing listener is only logged, so the timestamp write and the hand-off to the
        // default handler still happen.
        try {
            appCrashListener?.invoke()
        } catch (e: Exception) {
            Timber.e(e)
        }
        setAppFinishedWithCrash()
        defaultHandler.uncaughtException(thread, throwable)
    }

    fun subscribeAppCrash(onAppCrash: () -> Unit) {
        appCrashListener = onAppCrash
    }

    fun unsubscribeAppCrash() {
        appCrashListener = null
    }

    fun setAppFinishedWithCrash() {
        // commit writes synchronously, so the timestamp is saved before the default handler ends
        // the process.
        preferences.edit()
                .putLong(LAST_APP_CRASH_TIMESTAMP_KEY, System.currentTimeMillis())
                .commit()
    }

    companion object {
        private const val LAST_APP_CRASH_TIMESTAMP_KEY = "app_crash_timestamp"
    }
}
