/*
 * Extension flag on a review gate that is true only when the gate id equals 2.
 */
package com.calbelor.ui.screen.hotel.reviews

import com.calbelor.api.model.HotelReview

val HotelReview.Gate.isBooking: Boolean
    get() = id == 2
