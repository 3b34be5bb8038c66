/*
 * Describes what the browser screen opens: either a booking Offer with price, stay and timing
 * details, or a Review link. Both kinds expose a gate id and a title.
 */
package com.calbelor.ui.screen.hotel.browser

sealed class BrowserData {
    abstract val title: String
    abstract val gateId: Int

    data class Offer(
        val gateName: String,
        override val gateId: Int,
        val roomId: Int,
        val offerPrice: String,
        val nights: Int,
        val searchTimestamp: Long,
        val expirationTimeOut: Int,
        val source: BrowserSource
    ) : BrowserData() {
        /**
         * The title is always the gate name, fixed at construction.
         */
        override val title: String = gateName
    }

    data class Review(
        override val gateId: Int,
        val gateName: String,
        val link: String
    ) : BrowserData() {
        override val title: String = gateName
    }
}
