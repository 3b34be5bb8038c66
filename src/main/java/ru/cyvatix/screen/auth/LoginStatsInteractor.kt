package ru.cyvatix.screen.auth

import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

/**
 * Keeps the login user properties of the statistics in step with the stored profile.
 */
class LoginStatsInteractor(
    private val asAppStatistics: AsAppStatistics,
    private val profileStorage: ProfileStorage
) {

    /**
     * A session that starts signed out clears the login user properties; a signed-in user keeps
     * the ones set at login.
     */
    fun onSessionStarted() {
        if (!profileStorage.isLoggedIn()) {
            asAppStatistics.sendEvent(AsStatisticsEvent.Logout)
        }
    }

    fun onLogout() {
        asAppStatistics.sendEvent(AsStatisticsEvent.Logout)
    }
}
