/*
 * Models for two placeholder variants: an offer with a price and a number of nights, and a review
 * with a link, each tied to a gate id and name.
 */
package com.calbelor.ui.screen.hotel.browser.view.placeholder

sealed class PlaceHolderViewModel {
    data class Offer(
            val gateName: String,
            val offerPrice: String,
            val nights: Int,
            val gateId: Int
    ) : PlaceHolderViewModel()

    data class Review(
            val gateId: Int,
            val gateName: String,
            val link: String
    ) : PlaceHolderViewModel()
}
