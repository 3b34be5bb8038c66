/*
 * Adds a host string and three region values to the inherited device-info parameter map. The host
 * comes from CoreDefined.getHost, and the GeoIP, SIM and system regions are read from the injected
 * RegionProvider each time getParams is called.
 */
package ru.cyvatix.core.utils

import android.content.Context

import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoParams

import ru.cyvatix.core.locale.RegionProvider

class AsClientDeviceInfoParams(
    context: Context,
    affiliateMarker: String?,
    appType: BuildInfo.AppType,
    token: String,
    val regionProvider: RegionProvider
) : ClientDeviceInfoParams(context, affiliateMarker, appType, token) {

    private val applicationContext: Context = context.applicationContext

    override fun getParams(paramName: String?): Map<String, String?> {
        // With map plus, these four keys replace any keys of the same name from the base map.
        return super.getParams(paramName) + mapOf(
            "host" to CoreDefined.getHost(applicationContext),
            "geoip_country" to regionProvider.latestGeoIpRegion(),
            "sim_country" to regionProvider.simCardRegion(),
            "system_region" to regionProvider.systemRegion()
        )
    }

    companion object
}
