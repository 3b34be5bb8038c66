/*
 * Describes a subscriber for JSON, where the property names differ from the wire keys: deviceId is
 * sent as address and subscriberMeta as meta.
 */
package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.subscriptions.params.events.SubscriberMeta

class SubscriberParams(
    val marker: String,
    @SerializedName("address")
    val deviceId: String?,
    @SerializedName("currency_code")
    val currencyCode: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("host")
    val host: String,
    @SerializedName("meta")
    val subscriberMeta: SubscriberMeta,
    val platform: String = "firebase"
)
