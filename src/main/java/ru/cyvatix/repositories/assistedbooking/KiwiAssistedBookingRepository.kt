/*
 * Fetches assisted-booking info for a Kiwi proposal and builds the ticket booking request from it.
 * loadData sends the session's search and proposal ids, the upper-cased currency, the user marker
 * and the host to the service, then passes the response to the base class's responseDataReceived.
 * combineBookingRequestBody reads the inherited data and sessionData. It should be called only
 * after a response has arrived and a tariff has been selected.
 */
package ru.cyvatix.repositories.assistedbooking

import android.app.Application
import android.content.SharedPreferences

import com.forter.mobile.fortersdk.integrationkit.ForterIntegrationUtils

import io.reactivex.Single

import java.util.Locale

import ru.cyvatix.api.assistedbooking.AssistedBookingInfoResponse
import ru.cyvatix.api.assistedbooking.AssistedBookingService
import ru.cyvatix.api.assistedbooking.kiwi.KiwiTicketBookingRequestBody
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.source.DeviceDataProvider

class KiwiAssistedBookingRepository(
    private val app: Application,
    private val appPreferences: AppPreferences,
    private val assistedBookingService: AssistedBookingService,
    private val deviceDataProvider: DeviceDataProvider,
    private val userIdentificationPrefs: UserIdentificationPrefs,
    sharedPreferences: SharedPreferences
) : AssistedBookingRepository(sharedPreferences) {

    override fun loadData(): Single<AssistedBookingInfoResponse> {
        return assistedBookingService.getKiwiAssistedBookingInfo(
            sessionData.searchId,
            sessionData.proposalId,
            appPreferences.currency.get().toUpperCase(Locale.ROOT),
            userIdentificationPrefs.marker,
            CoreDefined.getHost(deviceDataProvider.app)
        )
            .doOnSuccess { responseDataReceived(it) }
    }

    override fun getNativeAssistedType() = NativeAssistedType.Kiwi

    fun combineBookingRequestBody(): KiwiTicketBookingRequestBody {
        // first throws NoSuchElementException when no tariff matches selectedTariff.
        val kiwiTariff = data.tariffs.first { it.id == sessionData.selectedTariff }
        // The with scope is what makes kiwiPaymentInfo below resolve against the selected tariff's
        // paymentInfo.
        with(kiwiTariff.paymentInfo) {
            return KiwiTicketBookingRequestBody(
                data.searchId,
                data.proposalId,
                kiwiPaymentInfo.bookingToken ?: throw RuntimeException("Booking token can not be null"),
                data.clickFuzzyId,
                ForterIntegrationUtils.getDeviceUID(app),
                sessionData.searchId,
                userIdentificationPrefs.marker,
                data.tariffs,
                sessionData.passengerDetails,
                sessionData.contactInfo
            )
        }
    }
}
