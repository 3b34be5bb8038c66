package ru.cyvatix

import android.app.Application

import io.reactivex.Completable

import ru.cyvatix.api.discover.DiscoverService
import ru.cyvatix.api.discover.params.request.ActualizeDeviceParams
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.repositories.currencies.CurrenciesRepository
import ru.cyvatix.source.DeviceDataProvider

/**
 * Keeps the discover service's record of this device current, so journey notifications reach
 * it in the user's language and currency.
 */
class DiscoverNotificationInteractor(
    private val discoverService: DiscoverService,
    private val deviceDataProvider: DeviceDataProvider,
    private val firebaseInstanceId: FirebaseInstanceIdInterface,
    private val currenciesRepository: CurrenciesRepository,
    private val app: Application
) {

    /**
     * Sends the host, locale, currency and push address of the device; built when subscribed.
     */
    fun actualize(): Completable = Completable.defer {
        val device = ActualizeDeviceParams.Device(
            deviceDataProvider.getHost(),
            LocaleUtil.serverSupportedLocale,
            currenciesRepository.getCurrentCurrency()?.code ?: "",
            listOf(ActualizeDeviceParams.NotificationEndpoints(PLATFORM, firebaseInstanceId.token()))
        )
        discoverService.actualize(deviceDataProvider.token, ActualizeDeviceParams(device))
    }

    /**
     * Tells the service that the device no longer belongs to the user.
     */
    fun logOut(): Completable = Completable.defer { discoverService.logOut(deviceDataProvider.token) }

    companion object {
        const val PLATFORM = "android"
    }
}
