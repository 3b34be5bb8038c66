package ru.cyvatix.core

import io.reactivex.functions.Consumer

import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.core.locale.api.RegionDetailsResponse

/**
 * Keeps the region that the server found for the user's IP, for RegionProvider.latestGeoIpRegion.
 */
class GeoIpRegionConsumer(private val regionProvider: RegionProvider) : Consumer<RegionDetailsResponse> {

    override fun accept(response: RegionDetailsResponse) {
        regionProvider.cachedGeoIpRegion.set(response.geoIpRegion)
    }
}
