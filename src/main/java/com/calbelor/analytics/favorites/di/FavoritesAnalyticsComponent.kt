/*
 * Builds one Dagger component that exposes FavoritesAnalyticsApi from host-supplied dependencies
 * and keeps it in a static field. init must run before get, because calling get first reads the
 * unset lateinit field and throws UninitializedPropertyAccessException.
 */
package com.calbelor.analytics.favorites.di

import com.calbelor.analytics.favorites.FavoritesAnalyticsApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [
        FavoritesAnalyticsDependencies::class,
    ]
)
interface FavoritesAnalyticsComponent : FavoritesAnalyticsApi {

    companion object {
        private lateinit var instance: FavoritesAnalyticsComponent

        fun init(dependencies: FavoritesAnalyticsDependencies) {
            // Calling init again builds a fresh component and replaces the stored one, so later
            // get calls return the new instance.
            instance = DaggerFavoritesAnalyticsComponent.builder()
                .favoritesAnalyticsDependencies(dependencies)
                .build()
        }

        fun get(): FavoritesAnalyticsApi {
            return instance
        }
    }
}
