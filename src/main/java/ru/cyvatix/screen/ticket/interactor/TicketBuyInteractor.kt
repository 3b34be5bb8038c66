/*
 * Keeps pending purchase data in BuyRepository and turns it into a buy request. saveBuyInfo must
 * run before buy. Otherwise buy returns an error Observable. createBuyParams combines BuyInfo
 * fields with device data and the gate usage record.
 */
package ru.cyvatix.screen.ticket.interactor

import io.reactivex.Observable

import ru.cyvatix.api.buy.entity.BuyData
import ru.cyvatix.api.buy.params.BuyParams
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.StringUtils

class TicketBuyInteractor(val deviceDataProvider: DeviceDataProvider,
                          val buyRepository: BuyRepository,
                          val statsPrefsRepository: StatsPrefsRepository,
                          val cyvatixDbManager: CyvatixDbManager) {

    fun saveBuyInfo(buyInfo: BuyInfo) {
        buyRepository.buyInfo = buyInfo
    }

    fun getBuyInfo(): BuyInfo? {
        return buyRepository.buyInfo
    }

    fun buy(): Observable<BuyData> {
        // Runs before the null check, so a call with no saved BuyInfo still increments the count.
        statsPrefsRepository.incrementBuyTransitionsCount()
        // A missing BuyInfo is reported through the stream's onError rather than thrown to the
        // caller.
        return buyRepository.buyInfo?.let { buyRepository.buy(createBuyParams(it)) } ?: Observable.error(IllegalStateException("BuyInfo is null"))
    }

    /**
     * Arguments are positional, so their order must match the BuyParams constructor. The gate's
     * first-use-today flag is read at the moment the params are built.
     */
    fun createBuyParams(info: BuyInfo) = BuyParams(
        info.searchId,
        info.url,
        deviceDataProvider.infoHeaderValue,
        deviceDataProvider.getDeviceInfo("click"),
        StringUtils.getEncodedString(info.host),
        deviceDataProvider.getUrlEncodedMarkerWithSourceAndSubSource(info.source, info.proposalTypes),
        info.gateKey,
        info.gateLabel,
        info.isWebAssisted,
        info.assistedString,
        cyvatixDbManager.gatesUsageModel.isGateUsedFirstTimeToday(info.gateKey),
        info.assistedFallback
    )
}
