/*
 * Collects app, device and network facts, plus the caller's affiliate marker, token and a per-call
 * source, into a key/value map for ClientDeviceInfoHeaderBuilder. The AppInfo, DeviceInfo and
 * NetworkInfo helpers are built once per instance, while the network values are read again on
 * every getParams call.
 */
package com.ixdelia.utils.network

import android.content.Context
import com.ixdelia.utils.BuildInfo.AppType

open class ClientDeviceInfoParams(
    context: Context,
    private val affiliateMarker: String?,
    private val appType: AppType,
    private val token: String
) {

    private val appInfo = AppInfo(context)
    private val deviceInfo = DeviceInfo(context)
    private val networkInfo = NetworkInfo(context)

    /**
     * Values may be null and are then left out of the header. mapOf keeps insertion order, so the
     * header lists keys in this order. The method is open, so a subclass can replace the map.
     */
    open fun getParams(source: String?) = mapOf(
        "affiliate_marker" to affiliateMarker,
        "application_id" to appInfo.appId,
        "application" to if (appType == AppType.SDK) "sdk" else appInfo.appName,
        "version" to appInfo.appVersionName,
        "device_id" to deviceInfo.deviceId,
        "device_model" to deviceInfo.deviceModel,
        "type" to deviceInfo.deviceType,
        "os" to deviceInfo.os,
        "os_api_level" to deviceInfo.osApiLevel,
        "os_version" to deviceInfo.osVersion,
        "carrier_name" to networkInfo.carrierName(),
        "mobile_country_code" to networkInfo.mobileCountryCode(),
        "mobile_network_code" to networkInfo.mobileNetworkCode(),
        "network" to networkInfo.network(),
        "source" to source,
        "token" to token
    )
}
