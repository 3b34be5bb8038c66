/*
 * Lists what the host must supply to this module: two network APIs, favorites storage, profile
 * preferences and Rx schedulers, which Dagger reads through the component's dependencies.
 */
package com.calbelor.core.account.sync.di

import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.utils.rx.RxSchedulers

interface CoreAccountDataSyncDependencies {
    fun calbelorApi(): CalbelorApi
    fun accountApi(): AccountApi
    fun favoritesStorage(): FavoritesStorage
    fun profilePreferences(): ProfilePreferences
    fun rxSchedulers(): RxSchedulers
}
