/*
 * Exposes the favorites repository to callers of the favorites component.
 */
package com.calbelor.core.favorites

import com.calbelor.core.favorites.repo.FavoritesRepository

interface CoreFavoritesApi {
    fun favoritesRepository(): FavoritesRepository
}
