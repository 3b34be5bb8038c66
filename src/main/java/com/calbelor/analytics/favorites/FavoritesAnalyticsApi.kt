/*
 * Gives access to a FavoritesAnalytics instance for sending favorite toggle events.
 */
package com.calbelor.analytics.favorites

interface FavoritesAnalyticsApi {

    fun favoritesAnalytics(): FavoritesAnalytics
}
