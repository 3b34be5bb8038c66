/*
 * Lists the objects the host must supply to CoreFiltersComponent: the application, remote config,
 * Rx schedulers, the favorites and search repositories, and profile and developer preferences.
 * Because this is a component dependency, Dagger turns each provision method into a binding that
 * the module's providers can inject. Any method added here must be implemented by whatever object
 * is passed to CoreFiltersComponent.init.
 */
package com.calbelor.core.filters.di

import android.app.Application
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

interface CoreFiltersDependencies {

    fun application(): Application

    fun remoteConfigRepository(): HlRemoteConfigRepository

    fun rxSchedulers(): RxSchedulers

    fun favoritesRepository(): FavoritesRepository

    fun searchRepository(): SearchRepository

    fun profilePreferences(): ProfilePreferences

    fun developerPreferences(): DeveloperPreferences
}
