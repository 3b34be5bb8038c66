/*
 * Row types of the favorites list: a city with its hotel count, a description, a loading row, and
 * a title flagged empty.
 */
package com.calbelor.feature.favorites.item

import com.calbelor.api.model.City

sealed class FavoriteItemModel {

	data class CityItem(
		val city: City,
		val hotelsCount: Int
	) : FavoriteItemModel()

	object Description : FavoriteItemModel()

	object Loading : FavoriteItemModel()

	data class Title(
		val isEmpty: Boolean
	) : FavoriteItemModel()
}
