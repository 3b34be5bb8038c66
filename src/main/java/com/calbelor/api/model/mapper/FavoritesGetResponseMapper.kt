/*
 * Maps each favorite hotel in the response through FavoriteHotelMapper, keeping the response
 * order.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.FavoritesGetResponse

object FavoritesGetResponseMapper {

    fun map(proto: com.calbelor.api.proto.FavoritesGetResponse): FavoritesGetResponse =
        FavoritesGetResponse(proto.favoriteHotelsList.map(FavoriteHotelMapper::map))
}
