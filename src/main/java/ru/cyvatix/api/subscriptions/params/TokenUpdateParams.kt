/*
 * Token update body built around its own nested SubscriberParams, a separate class from the
 * package-level one of the same name.
 */
package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

class TokenUpdateParams(
    @SerializedName("subscriber")
    val subscriber: SubscriberParams
) {
    /**
     * Adds source_token, and unlike the package-level class it has no meta or platform field.
     */
    class SubscriberParams(
        @SerializedName("source_token")
        val sourceToken: String,
        val marker: String,
        @SerializedName("address")
        val deviceId: String?,
        @SerializedName("currency_code")
        val currencyCode: String,
        val locale: String,
        val host: String
    )
}
