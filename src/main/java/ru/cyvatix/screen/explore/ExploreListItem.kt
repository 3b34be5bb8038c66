/*
 * Card types shown on the explore screen, each parsed from a remote-config name.
 */
package ru.cyvatix.screen.explore

import timber.log.Timber

sealed class ExploreListItem {
    object DiscoveryListItem : ExploreListItem()
    object AnywhereSearchListItem : ExploreListItem()
    object SpecialOffersListItem : ExploreListItem()
    object PriceMapListItem : ExploreListItem()

    companion object {
        /**
         * Exact, case-sensitive match. For example, "Journeys" logs a warning and yields null, and
         * the interactor then leaves it out.
         */
        fun fromString(raw: String): ExploreListItem? = when (raw) {
            "journeys" -> DiscoveryListItem
            "openSearch" -> AnywhereSearchListItem
            "specials" -> SpecialOffersListItem
            "priceMap" -> PriceMapListItem
            else -> {
                Timber.w("Unknown explore card param: $raw")
                null
            }
        }
    }
}
