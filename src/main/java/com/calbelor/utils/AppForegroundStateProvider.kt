/*
 * Tracks whether any activity of the application is started by counting lifecycle start and stop
 * callbacks, which are registered once when the provider is built. Each change to the count pushes
 * a Boolean into a relay that keeps its latest value, and isInForeground reads that value. Before
 * the first start or stop callback the relay holds no value, so the property reports false.
 */
package com.calbelor.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jakewharton.rxrelay2.BehaviorRelay

class AppForegroundStateProvider(application: Application) {

    private val foregroundStateStream = BehaviorRelay.create<Boolean>()

    val isInForeground: Boolean
        get() = foregroundStateStream.value ?: false

    /**
     * Every assignment emits, even when the answer does not change; for example, going from 2 to 1
     * emits true again.
     */
    private var startedActivityCount: Int = 0
        set(value) {
            field = value
            foregroundStateStream.accept(value > 0)
        }

    init {
        application
            .registerActivityLifecycleCallbacks(
                object : Application.ActivityLifecycleCallbacks {

                    override fun onActivityStarted(activity: Activity) {
                        startedActivityCount++
                    }

                    override fun onActivityStopped(activity: Activity) {
                        startedActivityCount--
                    }

                    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                        // Do nothing
                    }

                    override fun onActivityResumed(activity: Activity) {
                        // Do nothing
                    }

                    override fun onActivityPaused(activity: Activity) {
                        // Do nothing
                    }

                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
                        // Do nothing
                    }

                    override fun onActivityDestroyed(activity: Activity) {
                        // Do nothing
                    }
                }
            )
    }
}
