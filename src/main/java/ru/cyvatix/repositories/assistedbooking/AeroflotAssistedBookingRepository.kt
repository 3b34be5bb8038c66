/*
 * Loads the Aeroflot variant of the assisted booking info and turns the stored response plus the
 * user's choices into a ticket booking request. loadData reads the search and proposal ids from
 * sessionData and calls the service with the app currency, the user marker and the profile JWT. On
 * success it stores the response in the base class, so `data` becomes readable.
 * combineBookingRequestBody therefore needs, in order: session data set or restored, a successful
 * loadData, then saveUserData with a tariff id present in the response.
 */
package ru.cyvatix.repositories.assistedbooking

import android.content.SharedPreferences
import io.reactivex.Single
import java.util.Locale
import ru.cyvatix.api.assistedbooking.AssistedBookingInfoResponse
import ru.cyvatix.api.assistedbooking.AssistedBookingPaymentInfo
import ru.cyvatix.api.assistedbooking.AssistedBookingService
import ru.cyvatix.api.assistedbooking.request.OfferPrices
import ru.cyvatix.api.assistedbooking.request.TicketBookingRequestBody
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.utils.PriceUtil

class AeroflotAssistedBookingRepository(
    private val appPreferences: AppPreferences,
    private val assistedBookingService: AssistedBookingService,
    private val profileStorage: ProfileStorage,
    private val userIdentificationPrefs: UserIdentificationPrefs,
    sharedPreferences: SharedPreferences
) : AssistedBookingRepository(sharedPreferences) {

    override fun getNativeAssistedType() = NativeAssistedType.Aeroflot

    override fun loadData(): Single<AssistedBookingInfoResponse> {
        val searchId = sessionData.searchId
        val proposalId = sessionData.proposalId
        // Locale.ROOT keeps the upper-casing independent of the device locale, so the currency
        // code sent is the same on every device.
        val currency = appPreferences.currency.get().uppercase(Locale.ROOT)
        val marker = userIdentificationPrefs.marker
        // doOnSuccess hands the response to responseDataReceived before subscribers see it; on
        // error the previously stored response, if any, stays in place.
        return assistedBookingService.getAeroflotAssistedBookingInfo(searchId, proposalId, currency, marker, profileStorage.jwtToken)
            .doOnSuccess { responseData -> responseDataReceived(responseData) }
    }

    fun combineBookingRequestBody(): TicketBookingRequestBody {
        // Throws NoSuchElementException when no tariff in the stored response has an id equal to
        // the selected tariff.
        val tariff = data.tariffs.first { data -> data.id == sessionData.selectedTariff }

        // searchId and proposalId come from the response here, but termUrl is built from the
        // sessionData values.
        return TicketBookingRequestBody(
            searchId = data.searchId,
            proposalId = data.proposalId,
            offerId = sessionData.selectedTariff ?: throw RuntimeException("selected tariff can not be null"),
            offerPrices = createOfferPrices(tariff.paymentInfo),
            termUrl = termsUrl(sessionData.searchId, sessionData.proposalId, data.clickFuzzyId),
            passengersDetails = sessionData.passengerDetails,
            clickFuzzyId = data.clickFuzzyId,
            contacts = sessionData.contactInfo,
        )
    }

    /**
     * Produces one OfferPrices per entry of the details map, with the map key as the traveler
     * references. Only totalAmount goes through PriceUtil.roundPriceToCents; baseAmount and
     * taxesAmount are passed through unrounded.
     */
    fun createOfferPrices(paymentInfo: AssistedBookingPaymentInfo): List<OfferPrices> {
        return paymentInfo.details.map { details ->
            OfferPrices(
                travelerReferences = details.key,
                price = PriceUtil.roundPriceToCents(details.value.totalAmount),
                baseAmount = details.value.baseAmount,
                taxesAmount = details.value.taxesAmount,
            )
        }
    }

    /**
     * Builds the status URL sent as termUrl by putting the search id, the proposal id and the
     * click id into query parameters, with the values inserted as given.
     */
    fun termsUrl(searchId: String, proposalId: Long, clickFuzzyId: String): String {
        return "https://www.travel-booking.example/assisted/status?search_id=$searchId&proposal_id=$proposalId&assisted=ndc&click_id=$clickFuzzyId"
    }
}
