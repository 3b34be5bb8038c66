/*
 * Dependency-injection component exposing the favorites presenter and a builder for the nested
 * city favorites component.
 */
package com.calbelor.feature.favorites.di

import com.calbelor.feature.favorites.FavoritesPresenter
import com.calbelor.feature.favorites.city.CityFavoritesComponent

interface FavoritesFeatureComponent {

	fun presenter(): FavoritesPresenter

	fun cityComponentBuilder(): CityFavoritesComponent.Builder
}
