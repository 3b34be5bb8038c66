/*
 * Exposes the price filter presenter, typed to the price filter view contract.
 */
package com.calbelor.ui.screen.filters.price

interface PriceFilterComponent {

    fun presenter(): PriceFilterPresenter<PriceFilterContract.View>
}
