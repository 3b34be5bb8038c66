/*
 * Toggle row for a POI group; segmentId carries the id of the group key.
 */
package com.calbelor.ui.screen.hotel.map.poi

class ShowMoreListItem(
    val segmentId: String,
    val text: String
)
