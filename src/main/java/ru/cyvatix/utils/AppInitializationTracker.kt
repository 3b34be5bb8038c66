/*
 * Process-wide flag that reads false until onAppInitialized is called, and true afterwards.
 */
package ru.cyvatix.utils

object AppInitializationTracker {

    private var appInitialized = false

    fun isAppInitialized(): Boolean {
        return appInitialized
    }

    fun onAppInitialized() {
        appInitialized = true
    }
}
