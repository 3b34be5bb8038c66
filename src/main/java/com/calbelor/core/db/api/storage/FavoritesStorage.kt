package com.calbelor.core.db.api.storage

import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.sdk.model.SearchParams
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The user's favourite hotels, each with the search params kept for its city. The observe methods
 * emit again whenever the stored favourites change.
 */
interface FavoritesStorage {

    fun isFavorite(hotelId: Int): Boolean

    fun hotelsCount(): Int

    fun observeHotelsCount(): Observable<Int>

    fun observeHotelsIds(): Observable<List<Int>>

    fun observeIsFavorite(hotelId: Int): Observable<Boolean>

    fun observeHotels(): Observable<List<Pair<FavoriteHotelData, SearchParams>>>

    fun observeHotels(cityId: Int): Observable<List<Pair<FavoriteHotelData, SearchParams>>>

    fun observeHotel(hotelId: Int): Observable<Pair<FavoriteHotelData, SearchParams>>

    fun addHotel(hotel: FavoriteHotelData): Completable

    fun addHotels(hotels: List<FavoriteHotelData>): Completable

    fun removeHotel(hotelId: Int): Completable

    fun clearHotels(): Completable

    fun addSearchParams(searchParams: SearchParams): Completable
}
