package com.quaberen.travel.sdk

import android.content.pm.ApplicationInfo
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
        super.onCreate()
    }
}
