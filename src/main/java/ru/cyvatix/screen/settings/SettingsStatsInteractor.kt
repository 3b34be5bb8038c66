/*
 * Reports settings interactions to analytics. Region and currency changes go to app statistics as
 * events carrying the old and the new value. A click on the currency button goes to the GTM
 * manager as a general event.
 */
package ru.cyvatix.screen.settings

import ru.cyvatix.analytics.GtmManager
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

class SettingsStatsInteractor(
    private val asAppStatistics: AsAppStatistics,
    private val gtmManager: GtmManager
) {

    /**
     * The event takes the original region first and the selected one second, the same order as the
     * parameters.
     */
    fun sendCountryChangedEvent(originalRegion: String, selectedRegion: String) {
        asAppStatistics.sendEvent(AsStatisticsEvent.RegionChange(originalRegion, selectedRegion))
    }

    fun sendCurrencyChangedEvent(oldCurrency: String, changedCurrency: String) {
        asAppStatistics.sendEvent(AsStatisticsEvent.CurrencyChange(oldCurrency, changedCurrency))
    }

    fun sendCurrencyButtonClicked() {
        gtmManager.pushGeneralEvent("currencies")
    }
}
