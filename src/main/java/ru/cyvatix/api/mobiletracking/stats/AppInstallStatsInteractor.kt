/*
 * Turns an install-attribution string map and a first-open time into one batch of user properties
 * sent through AmplitudeTracker. The companion's keys pick the values out of the map.
 */
package ru.cyvatix.api.mobiletracking.stats

import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.utils.DateUtils

class AppInstallStatsInteractor(private val amplitudeTracker: AmplitudeTracker) {

    /**
     * A missing key becomes the literal "undefined", so all six properties are sent on every call.
     * For example, a map without "campaign" gives Install Campaign = "undefined". The first-open
     * millis are formatted as month-day-year:hour-minute-second.
     */
    fun addAppsFlyerInstalledUserProperties(map: Map<String, String>, dateFirstAppOpen: Long) {
        amplitudeTracker.trackUserProperties(
            mapOf(
                "Install Date" to (map[INSTALL_TIME] ?: UNDEFINED),
                "Install Type" to (map[AF_STATUS] ?: UNDEFINED),
                "Install Marker" to (map[AF_SUB_1] ?: UNDEFINED),
                "Install Media Source" to (map[MEDIA_SOURCE] ?: UNDEFINED),
                "Install Campaign" to (map[CAMPAIGN] ?: UNDEFINED),
                "Date First App Open" to (DateUtils.convertMillisToDate(dateFirstAppOpen, "MM-dd-yy:HH-mm-ss"))
            )
        )
    }

    companion object {
        private const val INSTALL_TIME = "install_time"
        private const val AF_STATUS = "af_status"
        private const val AF_SUB_1 = "af_sub1"
        private const val MEDIA_SOURCE = "media_source"
        private const val CAMPAIGN = "campaign"
        private const val UNDEFINED = "undefined"
    }
}
