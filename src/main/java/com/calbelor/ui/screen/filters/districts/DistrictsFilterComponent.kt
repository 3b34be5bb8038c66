package com.calbelor.ui.screen.filters.districts

/**
 * Hands out the districts filter presenter, built on top of the shared filters component.
 */
interface DistrictsFilterComponent {
    fun presenter(): DistrictsFilterPresenter
}
