/*
 * Retrofit interface with the one Aeroflot call that posts card details and returns a token
 * response.
 */
package ru.cyvatix.api.assistedbooking.aeroflot

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Tag

interface AeroflotService{
    /**
     * Each Field becomes a URL-encoded form parameter, and the Tag argument is set as the OkHttp
     * request's tag, whose default gives every call a fresh empty object.
     */
    @FormUrlEncoded
    @POST("paymentToken")
    fun pay(@Field("pan") cardNumber: String,
            @Field("expDate") expDate: String,
            @Field("cvc") cvc: String,
            @Field("cardholderName") holderName: String,
            @Tag body: Any = Any()
    ): Single<AeroflotPaymentResponse>
}
