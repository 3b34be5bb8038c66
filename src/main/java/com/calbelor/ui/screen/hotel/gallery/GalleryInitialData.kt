/*
 * Selects what the gallery shows: only hotel photos, or a room's photos as well.
 */
package com.calbelor.ui.screen.hotel.gallery

import com.calbelor.api.model.RoomType

sealed class GalleryInitialData {

    object HotelPhotos : GalleryInitialData()

    data class RoomPhotos(
        val roomType: RoomType?, val photos: List<Long>
    ) : GalleryInitialData()
}
