/*
 * Gives the POI scores presenter, and Builder creates instances.
 */
package com.calbelor.ui.screen.hotel.map.poi

interface PoiScoresComponent {
    fun presenter(): PoiScoresPresenter

    interface Builder {
        fun build(): PoiScoresComponent
    }
}
