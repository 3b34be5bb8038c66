/*
 * Reads the id of the deleted favorite from the response into FavoritesDeleteResponse.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.FavoritesDeleteResponse

object FavoritesDeleteResponseMapper {

    fun map(proto: com.calbelor.api.proto.FavoritesDeleteResponse): FavoritesDeleteResponse =
        FavoritesDeleteResponse(proto.deletedFavoriteId)
}
