/*
 * Exposes the price filter presenter, typed to accept any price filter view, to callers.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.ui.screen.filters.price.PriceFilterContract
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter

interface PriceFilterCardComponent {
    fun presenter(): PriceFilterPresenter<in PriceFilterContract.View>
}
