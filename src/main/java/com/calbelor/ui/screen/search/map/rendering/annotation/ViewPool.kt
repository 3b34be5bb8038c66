/*
 * Maps each annotation view class to its layout and inflates it without a parent. Every createView
 * call inflates a fresh view. getCachedView inflates a class once, keeps that instance in
 * cachedViews and returns it on each later call. The reified overloads take the class from the
 * type argument and cast the result back to it. A class missing from LAYOUTS makes getValue throw
 * NoSuchElementException.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.calbelor.core.R
import com.calbelor.ui.screen.search.map.rendering.annotation.view.CurrentHotelView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.DestinationHotelView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceClusterView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceGroupView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithoutPriceView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.PoiView

/**
 * Inflates the annotation views. A new view is made for each marker shown over the map; one
 * cached view of each kind is bound again and again to draw marker bitmaps.
 */
class ViewPool(val context: Context) {

    /**
     * One view per class for the life of this pool, so a cached view still shows whatever its last
     * bind set until it is bound again.
     */
    private val cachedViews = HashMap<Class<out View>, View>()

    inline fun <reified T : View> createView(): T = createView(T::class.java) as T

    inline fun <reified T : View> getCachedView(): T = getCachedView(T::class.java) as T

    /**
     * A null root attaches no parent and skips the XML root's layout params, so the view stays
     * detached and can be measured and drawn on its own.
     */
    fun createView(type: Class<out View>): View =
        LayoutInflater.from(context).inflate(LAYOUTS.getValue(type), null)

    /**
     * The first call for a class inflates and stores the view; every later call returns that same
     * instance.
     */
    fun getCachedView(type: Class<out View>): View = cachedViews.getOrPut(type) { createView(type) }

    private companion object {
        val LAYOUTS = mapOf<Class<out View>, Int>(
            CurrentHotelView::class.java to R.layout.hl_results_map_annotation_view_current_hotel,
            DestinationHotelView::class.java to R.layout.hl_results_map_annotation_view_destination_hotel,
            HotelWithPriceView::class.java to R.layout.hl_results_map_annotation_view_hotel_with_price,
            HotelWithPriceClusterView::class.java to R.layout.hl_results_map_annotation_view_hotel_with_price_cluster,
            HotelWithPriceGroupView::class.java to R.layout.hl_results_map_annotation_view_hotel_with_price_group,
            HotelWithoutPriceView::class.java to R.layout.hl_results_map_annotation_view_hotel_without_price,
            PoiView::class.java to R.layout.hl_results_map_annotation_view_poi
        )
    }
}
