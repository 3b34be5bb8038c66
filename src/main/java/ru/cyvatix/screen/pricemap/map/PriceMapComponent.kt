/*
 * Gives access to the presenter that drives the price map screen.
 */
package ru.cyvatix.screen.pricemap.map

interface PriceMapComponent {
    val priceMapPresenter: PriceMapPresenter
}
