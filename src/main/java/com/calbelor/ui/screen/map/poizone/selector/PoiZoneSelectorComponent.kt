/*
 * Exposes the poi zone selector presenter, created through a Builder.
 */
package com.calbelor.ui.screen.map.poizone.selector

interface PoiZoneSelectorComponent {

    interface Builder {
        fun build(): PoiZoneSelectorComponent
    }

    fun presenter(): PoiZoneSelectorPresenter
}
