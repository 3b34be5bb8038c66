package ru.cyvatix.api.subscriptions.params.events

import android.os.Build

import com.google.gson.annotations.SerializedName

/**
 * The device a subscriber receives notifications on.
 */
class SubscriberMeta(
    @SerializedName("os_version") val osVersion: String = Build.VERSION.RELEASE,
    @SerializedName("device_model") val deviceModel: String = Build.MODEL
)
