/*
 * Declares the objects the host app must supply for the resolver component to be built. An
 * implementation is passed to DeeplinkResolverComponent.init, which hands it to the Dagger
 * builder, so these providers must be ready before init runs.
 */
package com.calbelor.deeplink

import com.calbelor.api.DeeplinkDecoder
import com.calbelor.api.CalbelorApi
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

interface DeeplinkResolverDependencies {
    fun profilePreferences(): ProfilePreferences
    fun searchPreferences(): SearchPreferences
    fun searchRepository(): SearchRepository
    fun deeplinkDecoder(): DeeplinkDecoder
    fun calbelorApi(): CalbelorApi
    fun buildInfo(): BuildInfo
    fun destinationHistoryStorage(): DestinationHistoryStorage
    fun appRouter(): AppRouter
    fun rxSchedulers(): RxSchedulers
}
