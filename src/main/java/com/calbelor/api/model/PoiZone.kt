/*
 * Zone data nests levels, each tagged by a depth string, holding polygons built from coordinate
 * lists.
 */
package com.calbelor.api.model

data class PoiZone(
    val title: String,
    val levels: List<Level>,
    val category: String,
    val order: Int?
) {
    data class Level(
        val depth: String,
        val polygons: List<Polygon>
    )

    data class Polygon(
        val coordinates: List<Coordinates>
    )
}
