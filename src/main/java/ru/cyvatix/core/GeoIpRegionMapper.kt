/*
 * Rx function that pulls the geoIpRegion string out of a region-details response.
 */
package ru.cyvatix.core

import io.reactivex.functions.Function

import ru.cyvatix.core.locale.api.RegionDetailsResponse

object GeoIpRegionMapper : Function<RegionDetailsResponse, String> {
    override fun apply(it: RegionDetailsResponse): String = it.geoIpRegion
}
