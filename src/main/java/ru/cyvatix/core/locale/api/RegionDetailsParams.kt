/*
 * Request body for the region endpoint, in which Gson nests every field inside a client_info
 * object.
 */
package ru.cyvatix.core.locale.api

import com.google.gson.annotations.SerializedName
import ru.cyvatix.core.ads.api.entity.Resolution

class RegionDetailsParams(
    @SerializedName("client_info") val clientInfo: ClientInfo
) {
    /**
     * os defaults to "android" and geoLocation to null, and every other field must be passed.
     * deviceType goes out under the JSON name platform.
     */
    class ClientInfo(
        @SerializedName("os") val os: String? = "android",
        @SerializedName("geo_location") val geoLocation: String? = null,
        @SerializedName("app") val app: String,
        @SerializedName("app_version") val appVersion: String,
        @SerializedName("os_version") val osVersion: String,
        @SerializedName("platform") val deviceType: String,
        @SerializedName("host") val host: String,
        @SerializedName("marker") val marker: String,
        @SerializedName("resolution") val resolution: Resolution,
    )
}
