/*
 * Nests a device and its notification endpoints under a top-level device key for Gson.
 */
package ru.cyvatix.api.discover.params.request

import com.google.gson.annotations.SerializedName

data class ActualizeDeviceParams(val device: Device) {

    data class Device(
        val host: String,
        val locale: String,
        val currency: String,
        @SerializedName("notification_endpoints") val notificationEndpoints: List<NotificationEndpoints>
    )

    /**
     * A null address leaves only the platform set.
     */
    data class NotificationEndpoints(
        val platform: String,
        val address: String?
    )
}
