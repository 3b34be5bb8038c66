/*
 * Exposes the DistanceFilterPresenter used by the distance filter item.
 */
package com.calbelor.ui.screen.filters.distance

interface DistanceFilterComponent {

    fun presenter(): DistanceFilterPresenter
}
