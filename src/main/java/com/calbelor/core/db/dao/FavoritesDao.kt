/*
 * Room access to favorite_hotels and its search params. The Flowable reads re-emit whenever the
 * tables change, and the plain writes block, so Room rejects them on the main thread.
 */
package com.calbelor.core.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.calbelor.core.db.entity.HotelDataEntity
import com.calbelor.core.db.entity.SearchParamsEntity
import com.calbelor.core.db.entity.combined.HotelDataWithSearchParamsEntity

import io.reactivex.Flowable

@Dao
@Suppress("TooManyFunctions")
interface FavoritesDao {

    @Transaction
    @Query("SELECT * FROM favorite_hotels ORDER BY badges")
    fun hotels(): Flowable<List<HotelDataWithSearchParamsEntity>>

    @Transaction
    @Query("SELECT * FROM favorite_hotels WHERE hotel_id=:id")
    fun hotels(id: Int): Flowable<List<HotelDataWithSearchParamsEntity>>

    @Transaction
    @Query("SELECT * FROM favorite_hotels WHERE hotel_id=:id")
    fun hotel(id: Int): Flowable<HotelDataWithSearchParamsEntity?>

    @Query("SELECT hotel_id FROM favorite_hotels")
    fun hotelsIds(): Flowable<List<Int>>

    /**
     * count is an aggregate, so exactly one row always comes back: if id 42 is stored the count is
     * 1, giving true, and if it is absent the count is 0, giving false.
     */
    @Query("SELECT count(hotel_id) > 0 FROM favorite_hotels WHERE hotel_id=:id LIMIT 1")
    fun isFavorite(id: Int): Flowable<Boolean>

    /**
     * REPLACE deletes any old row with the same hotel_id and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addHotel(hotel: HotelDataEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addHotels(hotels: List<HotelDataEntity>)

    @Query("DELETE FROM favorite_hotels WHERE hotel_id=:id")
    fun removeHotel(id: Int)

    @Query("DELETE FROM favorite_hotels")
    fun clearHotels()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSearchParams(searchParams: SearchParamsEntity)
}
