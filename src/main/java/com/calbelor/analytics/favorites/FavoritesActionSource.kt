package com.calbelor.analytics.favorites

/**
 * An enum to mark the source of the 'Favorite' button usage on the UI.
 */
enum class FavoritesActionSource {
    RESULTS,

    FAVORITES,

    HOTEL
}
