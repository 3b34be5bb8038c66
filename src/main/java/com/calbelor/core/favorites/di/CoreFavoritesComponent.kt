/*
 * Builds the favorites dependency graph from a feature availability object, bound as an instance,
 * plus the external dependencies, and keeps one graph per process in the companion. init must run
 * before get, because reading the lateinit instance earlier throws. A second init replaces the
 * graph and everything scoped to it.
 */
package com.calbelor.core.favorites.di

import com.calbelor.core.favorites.CoreFavoritesApi
import com.calbelor.core.favorites.feature.FavoritesFeatureAvailability
import dagger.BindsInstance
import dagger.Component

@CoreFavoritesScope
@Component(
    dependencies = [
        CoreFavoritesDependencies::class
    ],
    modules = [
        CoreFavoritesModule::class
    ]
)
interface CoreFavoritesComponent : CoreFavoritesApi {
    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance availability: FavoritesFeatureAvailability,
            dependencies: CoreFavoritesDependencies
        ): CoreFavoritesComponent
    }

    companion object {
        internal lateinit var instance: CoreFavoritesComponent

        fun init(
            availability: FavoritesFeatureAvailability,
            dependencies: CoreFavoritesDependencies
        ) {
            instance = DaggerCoreFavoritesComponent.factory().create(availability, dependencies)
        }

        fun get(): CoreFavoritesComponent = instance
    }
}
