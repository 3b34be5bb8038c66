package com.calbelor.api.model

import java.io.Serializable

/**
 * The hotel's room type an offer is for; Hotel.photoIdsByRoomType is keyed by its id.
 */
data class RoomType(
    val id: Int,
    val name: String
) : Serializable
