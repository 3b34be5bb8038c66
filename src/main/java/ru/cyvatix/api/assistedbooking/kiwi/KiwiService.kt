/*
 * Retrofit interface with two POST calls to the same ZooZClientPaymentAPI path: one registers a
 * payment method and the other starts a payment. Both send the ZooZ token, UDID and programId
 * headers with a JSON body, and each returns an RxJava Single.
 */
package ru.cyvatix.api.assistedbooking.kiwi

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface KiwiService {

    @POST("ZooZClientPaymentAPI")
    @Headers("Content-Type: application/json")
    fun addPaymentMethod(
        @Header("ZooZ-Token") zoozToken: String,
        @Header("ZooZ-UDID") zoozUdid: String,
        @Header("programId") programId: String = ZOOZ_PROGRAM_ID,
        @Body body: KiwiPaymentMethodRequestBody
    ): Single<KiwiPaymentMethodResponse>

    /**
     * Differs from addPaymentMethod only in its body and response types, not in path or headers.
     */
    @POST("ZooZClientPaymentAPI")
    @Headers("Content-Type: application/json")
    fun initPayment(
        @Header("ZooZ-Token") zoozToken: String,
        @Header("ZooZ-UDID") zoozUdid: String,
        @Header("programId") programId: String = ZOOZ_PROGRAM_ID,
        @Body body: KiwiInitPaymentRequestBody
    ): Single<KiwiPaymentInitResponse>

    companion object {
        // Default programId for both calls, used when a caller omits that argument.
        private const val ZOOZ_PROGRAM_ID = "YOUR_ZOOZ_PROGRAM_ID"
    }
}
