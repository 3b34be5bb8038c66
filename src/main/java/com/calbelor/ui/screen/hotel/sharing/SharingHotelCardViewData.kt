/*
 * Holds a hotel with its optional proposal, currency and stay dates, the data behind a sharing
 * card.
 */
package com.calbelor.ui.screen.hotel.sharing

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal

import org.threeten.bp.LocalDate

data class SharingHotelCardViewData(
    val hotel: Hotel,
    val offer: Proposal?,
    val currency: String?,
    val checkIn: LocalDate?,
    val checkOut: LocalDate?
)
