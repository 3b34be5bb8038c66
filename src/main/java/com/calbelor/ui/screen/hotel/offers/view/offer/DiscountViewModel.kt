package com.calbelor.ui.screen.hotel.offers.view.offer

/**
 * changePercentage is the discount's size; priceBeforeDiscount the formatted old price.
 */
data class DiscountViewModel(
    val changePercentage: Int,
    val priceBeforeDiscount: String
)
