/*
 * Header row text for a list, flagged when it is first.
 */
package com.calbelor.ui.screen.hotel.map.poi

class HeaderListItem(
    val text: String,
    val isFirst: Boolean
)
