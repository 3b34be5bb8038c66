package com.quaberen.travel.sdk

import android.content.pm.ApplicationInfo
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.facebook.soloader.SoLoader

/**
 * Robolectric starts this in place of the manifest's TravelApp (its Test-prefix rule): the JVM has
 * no native libraries for Fresco's loader, so the loader runs in its test mode; tests run a
 * debuggable build, as a debug build's unit tests do (so FlightServer can point the flight
 * services at the stand-in server), with a default uncaught-exception handler as on Android; then the app's own start runs whole.
 */
open class TestTravelApp : TravelApp() {

    override fun onCreate() {
        SoLoader.setInTestMode()
        // Android's runtime always has a default uncaught-exception handler (the app's crash
        // handler wraps it); the JVM has none
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        applicationInfo.flags = applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // WorkManager keeps its instance in statics that outlive one test's app (a second
        // initialize throws): each start gets a fresh one, with an in-memory database, running its
        // work on the calling thread when a test starts it, which TravelApp's initialize then keeps
        // (work-testing's initializeTestWorkManager, not served for work-runtime 2.3.4)
        val now = java.util.concurrent.Executor { it.run() }
        WorkManagerImpl.setDelegate(WorkManagerImpl(this, Configuration.Builder().setExecutor(now).build(), WorkManagerTaskExecutor(now), true))
        super.onCreate()
    }
}
