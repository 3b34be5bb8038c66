/*
 * Turns purchase-browser UI happenings into statistics events. Buy-ticket outcomes first record
 * price or failure in the shared BrowserStatisticsData and copy in persistent results and browser
 * data. Only then is BuyTicketClicked sent, so BrowserStatistics reads fresh values. The other
 * methods forward to app-wide statistics, GTM or BrowserStatistics directly.
 */
package ru.cyvatix.screen.purchase_browser.statistics

import com.google.gson.Gson
import ru.cyvatix.analytics.GtmManager
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.event.AsStatisticsEvent
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PurchaseBrowserStatisticsInteractor(
    private val asAppStatistics: AsAppStatistics,
    private val browserStatistics: BrowserStatistics,
    private val gtmManager: GtmManager,
    private val browserStatsPersistentData: BuyStatisticsPersistentData,
    private val resultsPersistentData: ResultsStatsPersistentData
) {

    fun sendGeneralErrorEvent(errorType: String) {
        asAppStatistics.sendEvent(AsStatisticsEvent.GeneralError(errorType))
    }

    fun sendPassengerAutofilEvent(ut: String?) {
        asAppStatistics.sendEvent(AsStatisticsEvent.AutoFill(ut))
    }

    fun sendBuyTicketOpenedSuccessfullyEvent(price: Long) {
        with(browserStatistics.browserStatisticsData) {
            this.price = price
            success = true
        }
        // These copies must run before sendEvent, because the payload is built from the shared
        // data at send time.
        setResultsPersistentData()
        setBrowserPersistentData()
        browserStatistics.sendEvent(AsStatisticsEvent.BuyTicketClicked)
    }

    fun sendBuyTicketErrorEvent(failType: String) {
        with(browserStatistics.browserStatisticsData) {
            success = false
            this.failType = failType
        }
        setResultsPersistentData()
        setBrowserPersistentData()
        browserStatistics.sendEvent(AsStatisticsEvent.BuyTicketClicked)
    }

    fun sendNewPassengerScreenOpenedEvent() {
        gtmManager.pushGeneralEvent("new_passengers")
    }

    /**
     * Duration is truncated to whole seconds: opened at 10000 ms and closed at 75500 ms gives
     * 65500 ms, reported as 65.
     */
    fun sendBrowserClosedEvent(closedTime: Long) {
        browserStatistics.sendEvent(AsStatisticsEvent.BrowserClosed(
            TimeUnit.MILLISECONDS.toSeconds(closedTime - browserStatsPersistentData.openedTime),
            resultsPersistentData.browserOpenedTimes
        ))
    }

    fun sendTicketPredictedEvent() {
        with(browserStatistics) {
            resultsPersistentData.apply {
                // The persistent counter is incremented before sending, so the first prediction
                // reports a count of 1.
                browserPredictedCount += 1
                sendEvent(AsStatisticsEvent.TicketPredicted(browserPredictedCount))
            }
        }
    }

    fun sendWebViewEvent(event: String, clickId: String) {
        try {
            // Malformed JSON or any other exception is caught and logged, and no event is sent.
            val webViewEvent = Gson().fromJson(event, WebViewEvent::class.java)
            if (webViewEvent.type == "event") {
                // Map + gives the right side precedence, so a "click_id" key inside params
                // replaces the supplied clickId.
                val map = mutableMapOf("click_id" to clickId) + (webViewEvent.params ?: mapOf())
                browserStatistics.sendEvent(AsStatisticsEvent.BrowserWebViewEvent(webViewEvent.name, map))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setResultsPersistentData() {
        with(browserStatistics.browserStatisticsData) {
            flightStatsApplied = resultsPersistentData.flightStatsApplied
            filtersApplied = resultsPersistentData.filtersApplied
            // Upsell carries the results screen's upsale delta in USD.
            upsell = resultsPersistentData.upsaleDeltaInUsd
        }
    }

    private fun setBrowserPersistentData() {
        // Attaches the same persistent instance, not a copy, so later changes to it show up in
        // subsequent sends.
        browserStatistics.browserStatisticsData.browserBaseData = browserStatsPersistentData
    }
}
