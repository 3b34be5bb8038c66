/*
 * Builds a signed request body that wraps the given currency in NotificationSettings, serialized
 * under the JSON key notification_endpoint.
 */
package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

class NotificationSettingsUpdateParams(
    token: String,
    currency: String
) : SignatureParams(token) {
    @SerializedName("notification_endpoint")
    val notificationSettings: NotificationSettings

    init {
        notificationSettings = NotificationSettings(currencyCode = currency)
    }
}
