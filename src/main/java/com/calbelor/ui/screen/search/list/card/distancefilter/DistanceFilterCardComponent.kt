/*
 * Exposes the presenter that drives a distance filter card.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

interface DistanceFilterCardComponent {

    fun presenter(): DistanceFilterCardPresenter
}
