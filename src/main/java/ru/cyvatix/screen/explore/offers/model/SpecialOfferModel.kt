/*
 * Holds one country's offer routes and a route limit as a list item.
 */
package ru.cyvatix.screen.explore.offers.model

import ru.cyvatix.api.special_offers.SpecialOffer

data class SpecialOfferModel(
        val country: String,
        val rotes: List<SpecialOffer.Rote>,
        val maxRoutesCount: Int
) : SpecialOfferListItem
