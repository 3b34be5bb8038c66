/*
 * Connects the loading screen's presenter to the assisted-booking repository and to its analytics.
 * The presenter hands the offer's data to setInitialData, which stores it in the repository as the
 * session. loadData and getNativeAssistedType then read through that repository. createBuyInfo
 * turns the same session back into purchase-browser data, so setInitialData has to run before it.
 * The two send methods only forward to the statistics interactor.
 */
package ru.cyvatix.screen.assistedbooking.loading

import io.reactivex.Single
import ru.cyvatix.api.assistedbooking.AssistedBookingInfoResponse
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository
import ru.cyvatix.repositories.assistedbooking.NativeAssistedType
import ru.cyvatix.repositories.buy.BuyInfo

class AssistedBookingLoadingInteractor(
    private val repository: AssistedBookingRepository,
    private val statisticsInteractor: AssistedBookingLoadingStatisticsInteractor
) {

    /**
     * Returns the repository's Single as it is. The presenter adds the retry, the io scheduler and
     * the main-thread observer.
     */
    fun loadData(): Single<AssistedBookingInfoResponse> = repository.loadData()

    /**
     * Builds the fallback purchase-browser data from the repository's session data, so the session
     * must be set first.
     */
    fun createBuyInfo(): BuyInfo {
        // run makes the session object the receiver, so every unqualified name in the constructor
        // call comes from the stored session. The session's agencyName becomes gateLabel.
        return repository.sessionData.run {
            BuyInfo(
                host = host,
                source = source,
                passengersCount = passengersCount,
                searchId = searchId,
                proposalSign = proposalSign,
                gateKey = gateKey,
                gateLabel = agencyName,
                // A native assisted booking has no web form and no agency url.
                isWebAssisted = false,
                assistedString = "ndc",
                termsKey = termsKey,
                url = "",
                unifiedPrice = unifiedPrice,
                price = price,
                currency = currency,
                proposalTypes = proposalTypes
            )
        }
    }

    /**
     * May be null, and the presenter passes it to the view's title setup unchanged.
     */
    fun getNativeAssistedType(): NativeAssistedType? = repository.getNativeAssistedType()

    fun setInitialData(
        searchId: String,
        proposalId: Long,
        unifiedPrice: Long,
        price: Double,
        currency: String,
        passengersCount: Int,
        host: String,
        source: String,
        agencyName: String,
        proposalSign: String,
        gateKey: String,
        termsKey: String,
        proposalTypes: List<String>
    ) {
        // Every argument is forwarded by name, so the order of parameters here does not need to
        // match the repository's order.
        repository.setInitialData(
            searchId = searchId,
            proposalId = proposalId,
            unifiedPrice = unifiedPrice,
            price = price,
            currency = currency,
            passengersCount = passengersCount,
            host = host,
            source = source,
            agencyName = agencyName,
            proposalSign = proposalSign,
            gateKey = gateKey,
            termsKey = termsKey,
            proposalTypes = proposalTypes,
        )
    }

    fun sendAssistedInitiatedEvent() {
        statisticsInteractor.sendAssistedInitiatedEvent()
    }

    fun sendAssistedLeftEvent(reason: String, refScreen: String) {
        statisticsInteractor.sendAssistedLeftEvent(
            reason = reason,
            refScreen = refScreen
        )
    }
}
