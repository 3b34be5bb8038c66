/*
 * Builds the map markers for the hotel search results map and the single-hotel map. Each nested
 * class wraps one map item or a list of items. View-based annotations render a pooled view into a
 * bitmap and supply a string key that tells one rendering from another. Customizable annotations
 * fill MarkerOptions with an icon, title, anchor, position or zIndex. The resource-only classes
 * skip views entirely and load drawables straight from resources.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation

import android.graphics.Bitmap
import android.view.View
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.screen.search.map.ResultsMapModel
import com.calbelor.ui.screen.search.map.rendering.annotation.base.CustomizableAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ViewBasedAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.view.CurrentHotelView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.DestinationHotelView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceClusterView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceGroupView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithoutPriceView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.PoiView
import com.calbelor.ui.utils.PoiUtils
import com.calbelor.utils.kotlin.fromVectorDrawable
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.model.BitmapDescriptor
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.MarkerOptions

/**
 * Namespace for the annotation kinds; every class here is built fresh per map item and keeps no
 * state beyond its constructor arguments.
 */
object Annotations {

    /**
     * Neither view nor bitmap is bound to the item; the item is read only in attachTo, for
     * position, title and zIndex.
     */
    class CurrentHotelAnnotation(
        private val viewPool: ViewPool,
        private val item: HotelMapView.MapItem.CurrentHotel
    ) : ViewBasedAnnotation, CustomizableAnnotation {

        override fun createView(): View = viewPool.createView<CurrentHotelView>()

        override fun createBitmap(): Bitmap {
            // The bitmap is drawn from the view that getCachedView returns, while createView hands
            // out the view that createView returns; the two paths can yield different view
            // instances.
            return viewPool.getCachedView<CurrentHotelView>().createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        /**
         * Keyed by view class name alone, so every current-hotel rendering shares one key.
         */
        override fun bitmapCacheKey(): String = CurrentHotelView::class.java.simpleName

        override fun attachTo(options: MarkerOptions) {
            options.position(item.position.toLatLng())
            // The marker icon is a fixed drawable resource, not the bitmap produced by
            // createBitmap.
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.hl_ic_map_marker_hotel))
            options.title(item.title)
            options.zIndex(item.zIndex)
        }

    }

    /**
     * Holds no map item, so attachTo sets no position or title; the fixed zIndex of 3f is all that
     * orders it against other markers.
     */
    class DestinationHotelAnnotation(
        private val viewPool: ViewPool
    ) : ViewBasedAnnotation, CustomizableAnnotation {

        override fun createView(): View = viewPool.createView<DestinationHotelView>()

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView<DestinationHotelView>().createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        override fun bitmapCacheKey(): String = DestinationHotelView::class.java.simpleName

        override fun attachTo(options: MarkerOptions) {
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.hl_ic_map_marker_hotel))
            options.zIndex(3f)
        }

    }

    class DestinationPointAnnotation(
        private val viewPool: ViewPool,
        private val point: ResultsMapModel.ViewModel.MapItem.DestinationPoint
    ) : CustomizableAnnotation {

        override fun attachTo(options: MarkerOptions) {
            options.icon(createBitmapDescriptor())
            options.title(point.name)
            // Unlike DistanceTargetAnnotation's 0.5, 0.5, the vertical anchor here is 0.4.
            options.anchor(0.5f, 0.4f)
        }

        /**
         * viewPool is used here only for its context, which the vector drawable conversion needs.
         */
        override fun createBitmapDescriptor(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromVectorDrawable(
                viewPool.context,
                R.drawable.hl_ic_location_pin
            )
        }

    }

    class DistanceTargetAnnotation(
        private val target: ResultsMapModel.ViewModel.MapItem.DistanceTarget
    ) : CustomizableAnnotation {

        override fun attachTo(options: MarkerOptions) {
            options.icon(createBitmapDescriptor())
            options.title(target.title)
            options.anchor(0.5f, 0.5f)
        }

        override fun createBitmapDescriptor(): BitmapDescriptor? {
            // Only CityCenter gets the city-centre icon; any other target, including other
            // SingleLocation subtypes, falls to the search-point icon.
            val resId = when (target.filtersTarget) {
                is DistanceTarget.SingleLocation.CityCenter -> R.drawable.hl_ic_map_poi_city_center
                else -> R.drawable.hl_ic_map_poi_search_point
            }
            return BitmapDescriptorFactory.fromResource(resId)
        }

    }

    /**
     * The pooled view and bitmap show the item through bindTo, while attachTo sets the icon from a
     * drawable resource chosen by PoiUtils.
     */
    class HotelMapPoiAnnotation(
        private val viewPool: ViewPool,
        private val item: HotelMapView.MapItem.Poi,
        private val searchByPoint: Boolean
    ) : ViewBasedAnnotation, CustomizableAnnotation {

        override fun createView(): View {
            return viewPool.createView<PoiView>()
                .also { it.bindTo(item) }
        }

        override fun createBitmap(): Bitmap {
            // The cached view is rebound before drawing, so the bitmap shows this item and not
            // whatever the view last held.
            return viewPool.getCachedView<PoiView>()
                .also { it.bindTo(item) }
                .createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        /**
         * Keyed by view class name only, so all POIs share one key even though each bitmap is
         * bound to its own item.
         */
        override fun bitmapCacheKey(): String = PoiView::class.java.simpleName

        override fun attachTo(options: MarkerOptions) {
            options.position(item.position.toLatLng())
            options.icon(
                BitmapDescriptorFactory.fromResource(
                    PoiUtils.mapPoiDrawableId(item.categoryId, item.cityId, !searchByPoint)
                )
            )
            options.title(item.title)
            options.zIndex(item.zIndex)
        }

    }

    class HotelWithPriceAnnotation(
        private val viewPool: ViewPool,
        private val item: ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithPrice
    ) : ViewBasedAnnotation {

        /**
         * createView and createBitmap both bind the same item, so the live view and the bitmap
         * show the same data.
         */
        override fun createView(): View {
            return viewPool.createView<HotelWithPriceView>()
                .also { it.bindTo(item) }
        }

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView<HotelWithPriceView>()
                .also { it.bindTo(item) }
                .createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        override fun bitmapCacheKey(): String {
            val hotelData = item.hotelData
            // Joins offer price, highlight and discount, then price group, rating and favourite
            // flag. For example, price 120, highlight false, discount 10, priceGroup null, rating
            // 8.5, favourite true give "120:false:10:0:8.5:true". Without an offer, the key starts
            // "null:". A null priceGroup and a priceGroup of 0 both give 0, so they produce the
            // same key.
            return "${hotelData.minPriceOffer?.run { "$price:$highlight:$discount" }}:" +
                    "${hotelData.hotel.priceGroup ?: 0}:" +
                    "${hotelData.hotel.rating}:" +
                    "${item.isFavorite}"
        }

    }

    /**
     * Binds the whole item list into one cluster view.
     */
    class HotelWithPriceClusterAnnotations(
        private val viewPool: ViewPool,
        private val items: List<ResultsMapModel.ViewModel.MapItem>
    ) : ViewBasedAnnotation {

        override fun createView(): View {
            return viewPool.createView<HotelWithPriceClusterView>()
                .also { it.bindTo(items) }
        }

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView<HotelWithPriceClusterView>()
                .also { it.bindTo(items) }
                .createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        /**
         * Only the item count varies the key: two clusters of 5 both give
         * "HotelWithPriceClusterView:5", whatever hotels they hold.
         */
        override fun bitmapCacheKey(): String = "${HotelWithPriceClusterView::class.java.simpleName}:${items.size}"

    }

    /**
     * Same pattern as the cluster annotation, but rendered with HotelWithPriceGroupView.
     */
    class HotelWithPriceGroupAnnotation(
        private val viewPool: ViewPool,
        private val items: List<ResultsMapModel.ViewModel.MapItem>
    ) : ViewBasedAnnotation {

        override fun createView(): View {
            return viewPool.createView<HotelWithPriceGroupView>()
                .also { it.bindTo(items) }
        }

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView<HotelWithPriceGroupView>()
                .also { it.bindTo(items) }
                .createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        /**
         * Group key is view class name plus count, so groups of equal size share a key.
         */
        override fun bitmapCacheKey(): String = "${HotelWithPriceGroupView::class.java.simpleName}:${items.size}"

    }

    /**
     * Takes no item, so every hotel-without-price marker renders the same unbound view.
     */
    class HotelWithoutPriceAnnotation(
        private val viewPool: ViewPool
    ) : ViewBasedAnnotation {

        override fun createView(): View = viewPool.createView<HotelWithoutPriceView>()

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView<HotelWithoutPriceView>().createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        /**
         * Keyed by the annotation class name, not the view class name as the other view-based
         * classes are.
         */
        override fun bitmapCacheKey(): String = HotelWithoutPriceAnnotation::class.java.simpleName

    }

    /**
     * Sets icon and title only, with no position or anchor; the icon comes from a vector drawable
     * chosen by the POI category.
     */
    class PoiAnnotation(
        private val viewPool: ViewPool,
        private val poi: ResultsMapModel.ViewModel.MapItem.Poi
    ) : CustomizableAnnotation {

        override fun attachTo(options: MarkerOptions) {
            options.icon(createBitmapDescriptor())
            options.title(poi.name)
        }

        override fun createBitmapDescriptor(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromVectorDrawable(
                viewPool.context,
                PoiUtils.mapPoiDrawableId(poi.category)
            )
        }

    }

}
