/*
 * Payment state whose snake_case JSON keys map to camelCase properties; every field is nullable,
 * so a missing key leaves null instead of failing.
 */
package ru.cyvatix.api.assistedbooking.kiwi

import com.google.gson.annotations.SerializedName

class KiwiPaymentInfo(
        @SerializedName("booking_id") val bookingId: Int?,
        @SerializedName("confirm_payment_status") val paymentStatus: Int?,
        @SerializedName("booking_token") val bookingToken: String?,
        @SerializedName("payment_token") val paymentToken: String?,
)
