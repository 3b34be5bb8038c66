/*
 * Turns a favourite hotel row into FavoriteHotelData and back. create splits the data into an
 * embedded HotelEntity plus server id, badges and rank, and toFavoriteHotelData rebuilds a
 * GodHotel from those parts.
 */
package com.calbelor.core.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import com.calbelor.api.model.Badge
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.db.entity.embedded.HotelEntity
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability

/**
 * A favourite hotel. Offers are not kept, so a restored hotel has none and its availability is
 * UNKNOWN until a search finds it.
 */
@Entity(tableName = "favorite_hotels", primaryKeys = ["hotel_id"])
data class HotelDataEntity(
    @Embedded(prefix = "hotel_") val hotel: HotelEntity,
    @ColumnInfo(name = "server_id") val serverId: Int?,
    val badges: List<Badge>,
    val rank: Int?
) {

    /**
     * The hotel is rebuilt with metaSearchRequired false because no such flag is stored. The
     * GodHotel's badges and rank come from this row's own columns, not from the embedded hotel's
     * badges.
     */
    fun toFavoriteHotelData(): FavoriteHotelData = FavoriteHotelData(
        hotelData = GodHotel(
            hotel = hotel.createHotel(metaSearchRequired = false),
            offers = emptyList(),
            badges = badges,
            hotelRank = rank,
            roomsAvailability = RoomsAvailability.UNKNOWN
        ),
        serverId = serverId
    )

    companion object {

        // The key is the embedded hotel's id, stored as hotel_id, so the same hotel added again
        // maps to the same key.
        fun create(data: FavoriteHotelData): HotelDataEntity = HotelDataEntity(
            hotel = HotelEntity.create(data.hotelData.hotel),
            serverId = data.serverId,
            badges = data.hotelData.badges,
            rank = data.hotelData.hotelRank
        )
    }
}
