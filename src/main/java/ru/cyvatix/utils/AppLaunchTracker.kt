package ru.cyvatix.utils

/**
 * What this process was started for: whether it is the app's first launch, and the launch type
 * that LaunchIntentHolder found.
 */
object AppLaunchTracker {

    var isFirstLaunch: Boolean = false
        private set

    var launchType: Int = 0

    fun onAppLaunched(firstLaunch: Boolean) {
        isFirstLaunch = firstLaunch
    }
}
