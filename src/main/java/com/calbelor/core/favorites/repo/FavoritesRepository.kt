/*
 * Reads favorite hotels either once and synchronously or as Observable streams, by hotel, by city
 * or for all. Switching a hotel's favorite state returns a Single with a Boolean result.
 */
package com.calbelor.core.favorites.repo

import com.calbelor.core.favorites.repo.data.FavoriteDataItem
import com.calbelor.sdk.model.GodHotel
import io.reactivex.Observable
import io.reactivex.Single

interface FavoritesRepository {
    fun isFavorite(hotelId: Int): Boolean
    fun observeSizeChanges(): Observable<Int>
    fun observe(): Observable<List<FavoriteDataItem>>
    fun observeCity(cityId: Int): Observable<List<FavoriteDataItem>>
    fun observeFavoriteItem(hotelId: Int): Observable<FavoriteDataItem>
    fun observeIsFavorite(hotelId: Int): Observable<Boolean>
    fun switchFavoriteState(hotelData: GodHotel): Single<Boolean>
    fun size(): Int
}
