package com.quaberen.travel.sdk

import com.facebook.soloader.SoLoader

/**
 * Robolectric starts this in place of the manifest's TravelApp (its Test-prefix rule): the JVM has
 * no native libraries for Fresco's loader, so the loader runs in its test mode; then the app's own
 * start runs whole.
 */
class TestTravelApp : TravelApp() {

    override fun onCreate() {
        SoLoader.setInTestMode()
        super.onCreate()
    }
}
