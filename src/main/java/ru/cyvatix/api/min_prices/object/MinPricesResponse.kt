package ru.cyvatix.api.min_prices.`object`

/**
 * Cheapest prices by date for the date picker.
 */
class MinPricesResponse(val prices: List<DatePrice>?)
