package com.calbelor.ui.screen.search.map

import android.graphics.Point
import android.os.IBinder
import com.calbelor.api.model.Coordinates
import com.calbelor.core.HotelFixtures
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.interactor.ResultsClusterer
import com.calbelor.ui.screen.search.map.rendering.utils.shouldRenderedAsGroup
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.VisibleRegion
import com.ixdelia.maps.Projection
import com.ixdelia.maps.model.LatLng
import com.ixdelia.utils.resources.ResourcesValueProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan
import com.google.android.gms.maps.model.LatLng as GmsLatLng
import com.google.android.gms.maps.model.LatLngBounds as GmsLatLngBounds

@RunWith(RobolectricTestRunner::class)
class ResultsMapClusteringTest {

    private val clusterer = ResultsClusterer(ResourcesValueProvider(RuntimeEnvironment.getApplication().resources))

    private fun priced(id: Int, lat: Double, lng: Double): MapItem.Hotel {
        val hotel = HotelFixtures.godHotel(HotelFixtures.hotel(id).copy(coordinates = Coordinates(lat, lng)), HotelFixtures.offer(1, 100.0))
        return MapItem.Hotel.HotelWithPrice(hotel, LatLng(lat, lng), "$100", false)
    }

    private fun unpriced(id: Int, lat: Double, lng: Double): MapItem.Hotel =
        MapItem.Hotel.HotelWithoutPrice(HotelFixtures.godHotel(HotelFixtures.hotel(id).copy(coordinates = Coordinates(lat, lng))), LatLng(lat, lng))

    @Test
    fun pricedHotelsClusterBySpotAndUnpricedOnesApart() {
        val near1 = priced(1, 55.760, 37.6200)
        val near2 = priced(2, 55.760, 37.6201)
        val far = priced(3, 55.700, 37.5000)
        val sameSpot1 = priced(4, 55.800, 37.8000)
        val sameSpot2 = priced(5, 55.800, 37.8000)
        val noPrice = unpriced(6, 55.780, 37.7000)
        val target = MapItem.DistanceTarget("Centre", com.calbelor.core.filters.DistanceTarget.SingleLocation.CityCenter(Coordinates(55.75, 37.62)), LatLng(55.75, 37.62))
        val outside = MapItem.Poi("Far away", "airport", LatLng(59.8, 30.3))
        clusterer.buildHotelTrees(listOf(near1, near2, far, sameSpot1, sameSpot2, noPrice))
        clusterer.buildUnclusteredItemsTree(listOf(target, outside))

        val result = clusterer.cluster(projection(55.6, 37.4, 55.9, 37.9, 12f), 12f)

        val priced = result.hotelsWithPriceClusters.map { it.items.toSet() }.toSet()
        assertEquals(setOf(setOf(near1, near2), setOf(far), setOf(sameSpot1, sameSpot2)), priced)
        assertEquals(listOf(noPrice), result.hotelsWithoutPriceClusters.flatMap { it.items })
        assertEquals(listOf(target), result.unclusteredItems)
        // Hotels at one spot open as a group; a cluster that zooming in splits does not.
        assertTrue(result.hotelsWithPriceClusters.single { sameSpot1 in it.items }.items.shouldRenderedAsGroup())
        assertFalse(result.hotelsWithPriceClusters.single { near1 in it.items }.items.shouldRenderedAsGroup())
    }

    @Test
    fun unpricedHotelsShowOnlyFromStreetZoomOnceFiftyPricedHotelsAreShown() {
        val pricedHotels = (1..50).map { priced(it, 55.70 + it / 500.0, 37.50 + it / 500.0) }
        val noPrice = unpriced(100, 55.75, 37.62)
        clusterer.buildHotelTrees(pricedHotels + noPrice)

        assertTrue(clusterer.cluster(projection(55.6, 37.4, 55.9, 37.9, 14.9f), 14.9f).hotelsWithoutPriceClusters.isEmpty())
        assertEquals(listOf(noPrice), clusterer.cluster(projection(55.6, 37.4, 55.9, 37.9, 15f), 15f).hotelsWithoutPriceClusters.flatMap { it.items })

        clusterer.buildHotelTrees(pricedHotels.drop(1) + noPrice)
        assertEquals(listOf(noPrice), clusterer.cluster(projection(55.6, 37.4, 55.9, 37.9, 10f), 10f).hotelsWithoutPriceClusters.flatMap { it.items })
    }

    /**
     * A map camera showing the given area at the given zoom, in Web Mercator pixels.
     */
    private fun projection(south: Double, west: Double, north: Double, east: Double, zoom: Float): Projection {
        val worldSize = 256 * 2.0.pow(zoom.toDouble())
        fun x(lng: Double) = (lng + 180) / 360 * worldSize
        fun y(lat: Double) = (1 - ln(tan(PI / 4 + Math.toRadians(lat) / 2)) / PI) / 2 * worldSize
        val left = x(west)
        val top = y(north)
        val delegate = object : IProjectionDelegate {
            override fun toScreenLocation(latLng: GmsLatLng): IObjectWrapper =
                ObjectWrapper.wrap(Point((x(latLng.longitude) - left).toInt(), (y(latLng.latitude) - top).toInt()))

            override fun fromScreenLocation(wrapper: IObjectWrapper): GmsLatLng {
                val point = ObjectWrapper.unwrap<Point>(wrapper)
                val lng = (point.x + left) / worldSize * 360 - 180
                val lat = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * (point.y + top) / worldSize))) - PI / 2)
                return GmsLatLng(lat, lng)
            }

            override fun getVisibleRegion() = VisibleRegion(
                GmsLatLng(south, west), GmsLatLng(south, east), GmsLatLng(north, west), GmsLatLng(north, east),
                GmsLatLngBounds(GmsLatLng(south, west), GmsLatLng(north, east))
            )

            override fun asBinder(): IBinder? = null
        }
        val constructor = com.google.android.gms.maps.Projection::class.java.getDeclaredConstructor(IProjectionDelegate::class.java)
        constructor.isAccessible = true
        return Projection(constructor.newInstance(delegate))
    }
}
