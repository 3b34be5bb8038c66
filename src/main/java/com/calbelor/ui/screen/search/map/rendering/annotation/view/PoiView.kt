package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.utils.PoiUtils

/**
 * A selected place of interest on the hotel map: its icon and its name.
 */
class PoiView(context: Context, attrs: AttributeSet?) : AnnotationView(context, attrs) {

    fun bindTo(item: HotelMapView.MapItem.Poi) {
        findViewById<ImageView>(R.id.iconView).setImageResource(PoiUtils.mapPoiSelectedDrawableId(item.categoryId, item.cityId))
        findViewById<TextView>(R.id.titleView).text = item.title
    }
}
