/*
 * Install-tracking request body whose four fields are all nullable and written by Gson under
 * snake_case keys. The Builder gathers the fields in any order before build.
 */
package ru.cyvatix.api.mobiletracking.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.ads.api.entity.ClientInfo

/**
 * A new install reported to mobile tracking, with its AppsFlyer ids.
 */
class MobileTrackingParams(
    @SerializedName("appsflyer_app_id") val appsflyerAppId: String?,
    @SerializedName("appsflyer_device_id") val appsflyerDeviceId: String?,
    @SerializedName("client_info") val clientInfo: ClientInfo?,
    @SerializedName("device_type") val deviceType: String?
) {
    class Builder {
        private var appsflyerAppId: String? = null
        private var appsflyerDeviceId: String? = null
        private var clientInfo: ClientInfo? = null
        private var deviceType: String? = null

        fun appsflyerAppId(value: String?) = apply { appsflyerAppId = value }

        fun appsflyerDeviceId(value: String?) = apply { appsflyerDeviceId = value }

        /**
         * Unlike the other setters, this one takes only a non-null value, but an unset client info
         * still reaches the params as null.
         */
        fun clientInfo(value: ClientInfo) = apply { clientInfo = value }

        fun deviceType(value: String?) = apply { deviceType = value }

        fun build() = MobileTrackingParams(appsflyerAppId, appsflyerDeviceId, clientInfo, deviceType)
    }
}
