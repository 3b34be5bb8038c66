/*
 * Loads price-map destinations and their prices from PriceMapService on the io scheduler and joins
 * them into either map markers or plain direction rows. Both search methods zip the directions
 * request, the prices request and the origin code, so a result is emitted only when both requests
 * succeed, and the joined Single is retried through RetryRx2Func. The join walks the prices list
 * and matches each price to a direction by destination code. It builds the shared
 * DirectionView.Direction through toDirection; prices with no matching direction are dropped, and
 * markers also need both coordinates.
 */
package ru.cyvatix.screen.pricemap.map

import com.google.android.gms.maps.model.LatLng

import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.api.RetryRx2Func
import ru.cyvatix.api.price_map.PriceMapService
import ru.cyvatix.api.price_map.objects.PriceMapDirection
import ru.cyvatix.api.price_map.objects.PriceMapDirectionsResponse
import ru.cyvatix.api.price_map.objects.PriceMapPriceObject
import ru.cyvatix.api.price_map.params.PriceMapDirectionsParams
import ru.cyvatix.api.price_map.params.PriceMapPricesParams
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.pricemap.model.PriceMapMarkerModel
import ru.cyvatix.utils.DateUtils

class PriceMapPlacesRepository(val priceMapService: PriceMapService) {

    /**
     * Marker variant of the zip: the origin code travels through Single.just so the combiner can
     * stamp it on every direction, and an error from either request fails the zip and triggers the
     * retry.
     */
    fun searchMapDirections(directionsParams: PriceMapDirectionsParams, pricesParams: PriceMapPricesParams): Single<List<PriceMapMarkerModel>> {
        return Single.zip(loadMapDirections(directionsParams),
                loadPrices(pricesParams),
                Single.just(pricesParams.originIata),
                Function3<PriceMapDirectionsResponse,
                        List<PriceMapPriceObject>,
                        String,
                        List<PriceMapMarkerModel>>
                { directions, prices, originIata -> toPriceMapModel(directions, prices, originIata) })
                .retry(RetryRx2Func(3000, 1))
    }
    /**
     * Same zip and retry as searchMapDirections but joined by toDirections, so entries need no
     * coordinates and there can be more of them than markers built from the same data.
     */
    fun searchDirections(directionsParams: PriceMapDirectionsParams, pricesParams: PriceMapPricesParams): Single<List<DirectionView.Direction>> {
        return Single.zip(loadMapDirections(directionsParams),
                loadPrices(pricesParams),
                Single.just(pricesParams.originIata),
                Function3<PriceMapDirectionsResponse,
                        List<PriceMapPriceObject>,
                        String,
                        List<DirectionView.Direction>>
                { directions, prices, originIata -> toDirections(directions, prices, originIata) })
                .retry(RetryRx2Func(3000, 1))
    }

    /**
     * Passes every filter from params plus the fixed "all" argument, and subscribes on
     * Schedulers.io() so the request runs off the caller's thread.
     */
    fun loadPrices(params: PriceMapPricesParams): Single<List<PriceMapPriceObject>> {

        return priceMapService.getPrices(params.originIata,
                params.period,
                params.isDirect,
                params.isOneWay,
                params.locale,
                params.minTripDurationInDays,
                params.maxTripDurationInDays,
                params.departDate,
                params.returnDate,
                params.visaRules,
                params.months,
                "all")
                .subscribeOn(Schedulers.io())
    }

    /**
     * Only the origin, one-way flag and locale go to the directions request; the other filters
     * apply to prices alone.
     */
    fun loadMapDirections(params: PriceMapDirectionsParams) : Single<PriceMapDirectionsResponse> {
        return priceMapService.getDirections(params.originIata,
                params.isOneWay,
                params.locale)
                .subscribeOn(Schedulers.io())
    }

    fun toDirections(mapDirections: PriceMapDirectionsResponse, prices: List<PriceMapPriceObject>, originIata: String) : List<DirectionView.Direction> {
        // Output order follows prices; find takes the first direction with the same destination,
        // so duplicate destinations resolve to the earliest one, and a price with no direction
        // yields null and is dropped by mapNotNull.
        return prices.mapNotNull { (mapDirections.directions.find { mapDirection -> mapDirection.destination == it.destination })
                ?.let { mapDirection -> toDirection(mapDirection, it, originIata) } }
    }

    /**
     * Same matching as toDirections, plus a position: a direction whose coordinates hold [30.5,
     * 50.4] becomes LatLng(50.4, 30.5), and one missing either value produces no marker.
     */
    fun toPriceMapModel(mapDirections: PriceMapDirectionsResponse, prices: List<PriceMapPriceObject>, originIata: String) : List<PriceMapMarkerModel> {
        return prices.mapNotNull {
            mapDirections.directions.find { mapDirection -> mapDirection.destination == it.destination }
                    ?.let { mapDirection ->
                        var latLng : LatLng?=null
                        // coordinates are stored as [longitude, latitude]
                        if(mapDirection.coordinates[1] != null && mapDirection.coordinates[0] != null)
                         latLng = LatLng(mapDirection.coordinates[1]!!, mapDirection.coordinates[0]!!)
                    // A null latLng ends this let with null, so mapNotNull skips this price.
                    latLng?.let { position ->
                        PriceMapMarkerModel(toDirection(mapDirection, it, originIata),
                                mapDirection.weight, position)
                    }
                }
        }
    }

    /**
     * Direct means zero changes and round trip means a non-null returnDate; trip length is the day
     * count from departDate to returnDate via DateUtils.getDaysBetween, or null for one-way
     * prices.
     */
    fun toDirection(mapDirection: PriceMapDirection, priceObject: PriceMapPriceObject, originIata: String) : DirectionView.Direction {
        return DirectionView.Direction(originIata,
                mapDirection.destination,
                mapDirection.destinationName,
                mapDirection.country,
                mapDirection.countryName,
                priceObject.tripClass,
                priceObject.numberOfChanges == 0,
                priceObject.returnDate != null,
                priceObject.departDate,
                priceObject.returnDate,
                priceObject.value,
                false,
                priceObject.returnDate?.let { DateUtils.getDaysBetween(priceObject.departDate, it) },
                priceObject.visaTypes)
    }

    companion object
}
