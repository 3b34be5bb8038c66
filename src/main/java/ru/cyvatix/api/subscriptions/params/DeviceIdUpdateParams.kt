package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

/**
 * Moves the user's notifications from the old device address to the new one.
 */
class DeviceIdUpdateParams(
    token: String,
    @SerializedName("old_address") val oldDeviceId: String?,
    @SerializedName("new_address") val newDeviceId: String
) : SignatureParams(token)
