/*
 * Three fixed values naming where a browser screen came from.
 */
package com.calbelor.ui.screen.hotel.browser

enum class BrowserSource {
    BEST_OFFER, RATES, REVIEWS
}
