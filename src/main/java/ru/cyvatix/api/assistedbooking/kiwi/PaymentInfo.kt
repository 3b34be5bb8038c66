/*
 * Gson model pairing Kiwi payment info with a currency and a total amount that may be null.
 */
package ru.cyvatix.api.assistedbooking.kiwi

import com.google.gson.annotations.SerializedName

class PaymentInfo(
    @SerializedName("kiwi_payment_info")
    val kiwiPaymentInfo: KiwiPaymentInfo,
    @SerializedName("total_amount")
    val totalAmount: Double?,
    val currency: String
)
