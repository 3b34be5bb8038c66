/*
 * Sends a purchase request through the BuyApi service and returns the result as an Observable that
 * is retried on error. The isWebAssisted flag in the parameters picks which of two service calls
 * is made. Boolean and empty values are converted to the forms those calls take. buyInfo is a
 * mutable slot for purchase details that callers set and read.
 */
package ru.cyvatix.repositories.buy

import io.reactivex.Observable
import ru.cyvatix.api.RetryRx2Func
import ru.cyvatix.api.buy.BuyApi
import ru.cyvatix.api.buy.entity.BuyData
import ru.cyvatix.api.buy.params.BuyParams

class BuyRepository(val buyService: BuyApi.Service) {

    var buyInfo: BuyInfo? = null

    fun buy(buyParams: BuyParams): Observable<BuyData> {
        val buyObservable =
            if (buyParams.isWebAssisted) {
                // Web-assisted calls send gateId and gateLabel but not host or assistedFallback.
                // An empty assistedString is sent as null, and unique true becomes 1.
                buyService.getWebAssistedBookingData(infoHeader = buyParams.infoHeader,
                                                     deviceInfo = buyParams.deviceInfo,
                                                     searchId = buyParams.searchId,
                                                     orderUrl = buyParams.orderUrl,
                                                     markerWithSource = buyParams.markerWithSource,
                                                     unique = if (buyParams.unique) 1 else 0,
                                                     gateId = buyParams.gateId,
                                                     assistedString = if (buyParams.assistedString.isEmpty()) null else buyParams.assistedString,
                                                     gateLabel = buyParams.gateLabel)
            } else {
                // Regular calls send host and assistedFallback instead of the gate fields. Here
                // too unique is sent as 1 or 0.
                buyService.getBuyData(infoHeader = buyParams.infoHeader,
                                      deviceInfo = buyParams.deviceInfo,
                                      searchId = buyParams.searchId,
                                      orderUrl = buyParams.orderUrl,
                                      markerWithSource = buyParams.markerWithSource,
                                      host = buyParams.host,
                                      unique = if (buyParams.unique) 1 else 0,
                                      assistedFallback = buyParams.assistedFallback)
            }

        // The retry wraps whichever call was chosen, so a failed request is resubscribed according
        // to RetryRx2Func instead of failing at once.
        return buyObservable.retry(RetryRx2Func(1000, 3))
    }
}
