/*
 * Handles the information screen's menu actions, mostly by delegating to InformationRouter,
 * sometimes after sending analytics. While a view is attached it also listens on the Otto bus.
 * Browser scroll-to-bottom and browser-closed events are re-posted as license-agreement statistics
 * events. attachView registers with the bus and detachView unregisters, so the two calls must stay
 * paired.
 */
package ru.cyvatix.screen.information

import com.squareup.otto.Subscribe

import ru.cyvatix.BusProvider
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.about.recommend.AiasalesRecommendEvent
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.browser.BrowserClosedEvent
import ru.cyvatix.otto_events.browser.BrowserScrolledToBottomEvent
import ru.cyvatix.otto_events.stats.StatsLicenseAgreementExitEvent
import ru.cyvatix.otto_events.stats.StatsLicenseScrolledToBottomEvent
import ru.cyvatix.otto_events.stats.StatsRecommendAppClickedEvent
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

class InformationPresenter(
    private val appStatistics: AsAppStatistics,
    private val informationRouter: InformationRouter,
    private val deviceDataProvider: DeviceDataProvider
) : BasePresenter<InformationMvpView>() {

    private val eventBus = BusProvider.getInstance()

    override fun attachView(view: InformationMvpView) {
        super.attachView(view)
        eventBus.register(this)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        // Otto rejects unregistering an object that is not registered, so a detach must follow a
        // matching attach.
        eventBus.unregister(this)
    }

    fun onAirlinesClicked() {
        informationRouter.openAirlines()
    }

    fun onLicenceClicked() {
        // The license opens as a web page, so without connectivity only the toast is shown.
        if (deviceDataProvider.isInternetAvailable) {
            informationRouter.openLicense()
        } else {
            view.showNoInternetMessage()
        }
    }


    fun onDevSettingsClicked() {
        informationRouter.openDevSettings()
    }

    @Subscribe
    fun onBrowserScrolledToBottomEvent(event: BrowserScrolledToBottomEvent) {
        eventBus.post(StatsLicenseScrolledToBottomEvent())
    }

    @Subscribe
    fun onBrowserClosedEvent(event: BrowserClosedEvent) {
        eventBus.post(StatsLicenseAgreementExitEvent())
    }

    fun onTechnologyPartnersClicked() {
        informationRouter.openTechnologyPartners()
    }

    /**
     * Analytics is sent before navigation, so it goes out even if no store app can open the link.
     */
    fun onRateClicked() {
        appStatistics.sendEvent(AsStatisticsEvent.RateApp())
        informationRouter.openPlayMarket()
    }

    fun onRecommendClicked() {
        // The recommendation is logged both to Flurry and as a bus statistic before the share
        // chooser opens.
        FlurryCustomEventsSender.sendEvent(AiasalesRecommendEvent())
        eventBus.post(StatsRecommendAppClickedEvent())
        informationRouter.openRecommendActivity()
    }
}
