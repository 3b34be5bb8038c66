/*
 * render first clears any polygons drawn earlier, then adds one map polygon for each polygon of
 * every level. All of them share the fill colour, stroke colour and stroke width taken from
 * resources, and they are kept so that clear can remove them later.
 */
package com.calbelor.ui.screen.map.poizone

import android.content.Context
import androidx.core.content.ContextCompat
import com.calbelor.api.model.PoiZone
import com.calbelor.core.R
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.model.Polygon
import com.ixdelia.maps.model.PolygonOptions

/**
 * Draws a POI zone on the map, one translucent polygon per area of each level; rendering another
 * zone removes the previous one.
 */
class PoiZoneRenderer(private val context: Context, private val map: JetMap) {

    /**
     * Holds the map polygons currently drawn; it is empty after clear and for a zone without
     * polygons.
     */
    private val polygons = mutableListOf<Polygon>()

    fun render(poiZone: PoiZone) {
        clear()
        val fill = ContextCompat.getColor(context, R.color.hl_poi_zone_fill)
        val stroke = ContextCompat.getColor(context, R.color.hl_poi_zone_stroke)
        val strokeWidth = context.resources.getDimension(R.dimen.hl_poi_zone_stroke_width)
        poiZone.levels.flatMap { it.polygons }.forEach { polygon ->
            polygons += map.addPolygon(
                PolygonOptions()
                    .addAll(polygon.coordinates.map { it.toLatLng() })
                    .fillColor(fill)
                    .strokeColor(stroke)
                    .strokeWidth(strokeWidth)
            )
        }
    }

    fun clear() {
        polygons.forEach { it.remove() }
        polygons.clear()
    }
}
