package com.calbelor.feature.favorites.city

import com.calbelor.api.model.City

/**
 * The favorite hotels of one city, built by the favorites feature component for the chosen city.
 */
interface CityFavoritesComponent {

    fun presenter(): CityFavoritesPresenter

    fun router(): CityFavoritesRouter

    interface Builder {
        fun cityModule(module: CityModule): Builder
        fun build(): CityFavoritesComponent
    }

    class CityModule(private val city: City) {
        fun provideCity(): City = city
    }
}
