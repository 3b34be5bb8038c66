/*
 * Starts favorites sync and toggles a hotel's favorite state, returning a Boolean asynchronously.
 */
package com.calbelor.core.account.sync.api.synchronizer

import com.calbelor.sdk.model.GodHotel

import io.reactivex.Single

interface FavoritesSynchronizer {
    fun startSync()
    fun switchFavoriteState(hotel: GodHotel): Single<Boolean>
}
