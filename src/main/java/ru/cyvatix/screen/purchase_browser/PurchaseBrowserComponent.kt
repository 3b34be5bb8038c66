/*
 * Gives access to the presenter that drives the purchase browser screen.
 */
package ru.cyvatix.screen.purchase_browser

interface PurchaseBrowserComponent {
    val browserPresenter: PurchaseBrowserPresenter
}
