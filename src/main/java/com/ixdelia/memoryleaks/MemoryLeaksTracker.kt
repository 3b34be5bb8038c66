package com.ixdelia.memoryleaks

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * Leak tracking runs only in debug tools that this build does not carry; it keeps the check that
 * tells the leak analyzer's own process apart, so the app skips its setup there.
 */
class MemoryLeaksTracker {

    companion object {

        private const val ANALYZER_PROCESS_SUFFIX = ":leakcanary"

        fun isInAnalyzerProcess(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processName = manager.runningAppProcesses
                ?.firstOrNull { it.pid == Process.myPid() }
                ?.processName
            return processName?.endsWith(ANALYZER_PROCESS_SUFFIX) == true
        }
    }
}
