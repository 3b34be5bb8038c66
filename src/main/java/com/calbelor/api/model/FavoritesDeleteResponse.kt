/*
 * The reply to a favourite deletion, naming the removed favourite's id.
 */
package com.calbelor.api.model

data class FavoritesDeleteResponse(
    val deletedFavoriteId: Int
)
