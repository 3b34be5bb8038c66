/*
 * Gson model of one assisted-booking tariff, with its payment info, per-key baggage prices and a
 * nullable price change.
 */
package ru.cyvatix.api.assistedbooking

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so non-null types here are not enforced when a JSON key is
 * missing.
 */
data class AssistedBookingTariff(
    @SerializedName("segment_references")
    val segmentReferences: Map<String, String>,
    val id: String?,
    val features: AssistedBookingFeatures?,
    @SerializedName("payment_info")
    val paymentInfo: AssistedBookingPaymentInfo,
    @SerializedName("tariff_code")
    val tariffCode: String?,
    @SerializedName("baggage_price")
    val baggagePrice: Map<String, Double>,
    val name: String?,
    val link: String?,
    val selected: Boolean,
    @SerializedName("price_changed")
    val priceChanged: Double?
)
