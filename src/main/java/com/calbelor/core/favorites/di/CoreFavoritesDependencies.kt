/*
 * Lists what the favorites graph takes from outside: Rx schedulers, the search stream, favorites
 * persistence and the synchronizer that toggles a hotel's favorite state.
 */
package com.calbelor.core.favorites.di

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

interface CoreFavoritesDependencies {
    fun rxSchedulers(): RxSchedulers
    fun searchRepository(): SearchRepository
    fun favoritesStorage(): FavoritesStorage
    fun favoritesSynchronizer(): FavoritesSynchronizer
}
