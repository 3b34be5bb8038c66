/*
 * Holds the offer being confirmed and the browser source passed on at booking.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.Proposal
import com.calbelor.ui.screen.hotel.browser.BrowserSource

data class BookingConfirmInitialData(
    val offer: Proposal,
    val source: BrowserSource
)
