package ru.cyvatix.repositories.remoteconfig

import android.content.SharedPreferences

import ru.cyvatix.api.discover.params.request.JourneyParams

class RemoteConfigJourneysRepository(
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Held in memory only, so journeys are lost when the process dies, while the "used" flag
     * persists.
     */
    var remoteConfigJourneys: Map<String, JourneyParams> = emptyMap()
        private set

    fun isRemoteConfigUsed(): Boolean {
        return sharedPreferences.getBoolean(KEY_REMOTE_CONFIG_JOURNEYS_USED, false)
    }

    /**
     * Stays set across restarts; clearSavedJourneys never resets it.
     */
    fun markAsUsed() {
        sharedPreferences.edit().putBoolean(KEY_REMOTE_CONFIG_JOURNEYS_USED, true).apply()
    }

    fun saveJourneys(journeyParams: Map<String, JourneyParams>) {
        remoteConfigJourneys = journeyParams
    }

    /**
     * Journey data is kept in memory only, not in [android.content.SharedPreferences].
     * A separate boolean flag in preferences marks whether Remote Config journeys were used.
     */
    fun clearSavedJourneys() {
        remoteConfigJourneys = emptyMap()
    }

    /**
     * Null for unknown ids and after clearSavedJourneys.
     */
    fun getRemoteConfigJourney(remoteJourneyId: String): JourneyParams? =
        remoteConfigJourneys[remoteJourneyId]

    companion object {
        private const val KEY_REMOTE_CONFIG_JOURNEYS_USED = "remote_config_journeys_used"
    }
}
