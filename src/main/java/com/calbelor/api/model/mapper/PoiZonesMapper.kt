/*
 * Builds one PoiZone per poiZones map entry, keyed by category. Each zone holds its levels, each
 * level holds polygons, and each polygon holds coordinates converted by CoordinatesMapper.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.PoiZone
import com.calbelor.api.proto.PoiZoneResponse

object PoiZonesMapper {

    fun map(proto: PoiZoneResponse): List<PoiZone> {
        // order is the first index of the category in displayOrderList. For example, with the
        // order [parks, food], the category food gets order 1.
        return proto.poiZonesMap.map { (categoryId, categoryProto) ->
            PoiZone(
                title = categoryProto.localizedTitle,
                levels = categoryProto.levelsList.map { levelProto ->
                    PoiZone.Level(
                        depth = levelProto.depth.intern(),
                        polygons = levelProto.polygonsList.map { polygonProto ->
                            PoiZone.Polygon(
                                coordinates = polygonProto.coordsList.map(CoordinatesMapper::map),
                            )
                        },
                    )
                },
                category = categoryId,
                // null when the category is missing from the display order
                order = proto.displayOrderList.indexOf(categoryId).takeIf { it != -1 },
            )
        }
    }
}
