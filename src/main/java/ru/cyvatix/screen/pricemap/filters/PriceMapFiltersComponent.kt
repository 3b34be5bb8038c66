/*
 * Declares a single read-only property that exposes a PriceMapFiltersPresenter.
 */
package ru.cyvatix.screen.pricemap.filters

interface PriceMapFiltersComponent {
    val priceMapFiltersPresenter: PriceMapFiltersPresenter
}
