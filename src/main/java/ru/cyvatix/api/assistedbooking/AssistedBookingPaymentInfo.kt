/*
 * Describes the price of a booking as Gson-mapped JSON, binding snake_case keys to camelCase
 * fields through SerializedName, with totals for the whole order and again for each entry in
 * details.
 */
package ru.cyvatix.api.assistedbooking

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.assistedbooking.kiwi.KiwiPaymentInfo

/**
 * Gson sets fields reflectively, so a JSON key that is absent leaves its field null despite the
 * non-null Kotlin type.
 */
data class AssistedBookingPaymentInfo(val details: Map<String, DetailedPaymentInfo>,
                                 val currency: String,
                                 @SerializedName("total_amount") val totalAmount: Double,
                                 @SerializedName("base_amount") val baseAmount: Double,
                                 @SerializedName("taxes_amount") val taxesAmount: Double,
                                 @SerializedName("kiwi_payment_info") val kiwiPaymentInfo: KiwiPaymentInfo) {

    data class DetailedPaymentInfo(val currency: String,
                                   @SerializedName("total_amount") val totalAmount: Double,
                                   @SerializedName("base_amount") val baseAmount: Double,
                                   @SerializedName("taxes_amount") val taxesAmount: Double,
                                   val taxes: List<Any>)
}
