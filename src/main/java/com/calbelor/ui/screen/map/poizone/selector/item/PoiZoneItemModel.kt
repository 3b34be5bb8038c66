/*
 * Holds one zone's name and whether its radio button shows as checked.
 */
package com.calbelor.ui.screen.map.poizone.selector.item

data class PoiZoneItemModel(
    val poiZone: String,
    val checked: Boolean
)
