/*
 * Response body carrying the server's geo-IP region from the geoip_region key.
 */
package ru.cyvatix.core.locale.api

import com.google.gson.annotations.SerializedName

class RegionDetailsResponse(
    @SerializedName("geoip_region") val geoIpRegion: String
)
