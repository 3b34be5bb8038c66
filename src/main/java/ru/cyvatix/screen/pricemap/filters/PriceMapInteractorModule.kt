/*
 * Holds a PriceMapInteractor given at construction and returns that same instance on every
 * request.
 */
package ru.cyvatix.screen.pricemap.filters

import ru.cyvatix.screen.pricemap.map.PriceMapInteractor

class PriceMapInteractorModule(
    private val priceMapInteractor: PriceMapInteractor
) {

    fun providePriceMapInteractor(): PriceMapInteractor = priceMapInteractor
}
