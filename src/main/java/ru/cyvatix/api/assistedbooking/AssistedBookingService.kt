/*
 * Declares the Retrofit endpoints for assisted booking, each returning an RxJava Single that emits
 * one parsed response or an error. Two flows run side by side: ndc_* endpoints and kiwi_*
 * endpoints, each with a deeplink lookup and a booking post. The book calls take search_id and
 * click_fuzzy_id, which AssistedBookingInfoResponse carries as searchId and clickFuzzyId. Relative
 * paths resolve against the base URL of the Retrofit instance.
 */
package ru.cyvatix.api.assistedbooking

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import ru.cyvatix.api.assistedbooking.kiwi.KiwiBookingResponse
import ru.cyvatix.api.assistedbooking.kiwi.KiwiConfirmBookingRequestBody
import ru.cyvatix.api.assistedbooking.kiwi.KiwiConfirmBookingResponse
import ru.cyvatix.api.assistedbooking.kiwi.KiwiTicketBookingRequestBody
import ru.cyvatix.api.assistedbooking.request.BookingEnsureRequestBody
import ru.cyvatix.api.assistedbooking.request.TicketBookingRequestBody

interface AssistedBookingService {
    /**
     * Only this lookup sends an Authorization header; the kiwi lookup sends a host query instead.
     */
    @GET("ndc_deeplink")
    fun getAeroflotAssistedBookingInfo(@Query("search_id") searchId: String,
                                       @Query("proposal_id") proposalId: Long,
                                       @Query("currency") currency: String,
                                       @Query("marker") marker: String,
                                       @Header("Authorization") authorization: String): Single<AssistedBookingInfoResponse>

    @GET("kiwi_assisted_deeplink")
    fun getKiwiAssistedBookingInfo(@Query("search_id") searchId: String,
                                   @Query("proposal_id") proposalId: Long,
                                   @Query("currency") currency: String,
                                   @Query("marker") marker: String,
                                   @Query("host") host: String): Single<AssistedBookingInfoResponse>

    /**
     * carrierMarker goes on the wire under the query key uuid, not under its own name.
     */
    @POST("ndc_booking")
    fun bookAeroflotTicket(@Body bookingRequestBody: TicketBookingRequestBody,
                           @Query("search_id") searchId: String,
                           @Query("uuid") carrierMarker: String,
                           @Query("click_fuzzy_id") clickFuzzyId: String): Single<AssistedBookingBookInfoResponse>
    @POST("kiwi_assisted_booking")
    fun bookKiwiTicket(@Body bookingRequestBody: KiwiTicketBookingRequestBody,
                       @Query("search_id") searchId: String,
                       @Query("uuid") carrierMarker: String,
                       @Query("click_fuzzy_id") clickFuzzyId: String): Single<KiwiBookingResponse>

    /**
     * Confirmation and the retrieve call below carry everything in the body, with no query
     * parameters.
     */
    @POST("kiwi_assisted_confirm")
    fun confirmKiwiBooking(@Body kiwiConfirmBookingRequestBody: KiwiConfirmBookingRequestBody): Single<KiwiConfirmBookingResponse>

    @POST("ndc_retrieve")
    fun ensureAeroflotBooking(@Body bookingEnsureRequestBody: BookingEnsureRequestBody): Single<AssistedBookingBookInfoResponse>
}
