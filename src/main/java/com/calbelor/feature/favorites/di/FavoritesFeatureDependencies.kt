/*
 * Lists everything the favorites feature takes from its host: schedulers, the app router and
 * external navigator, string resources, device and build info, and the search, profile-preference
 * and favorites data sources. Each accessor supplies one collaborator, so any implementation must
 * provide all nine.
 */
package com.calbelor.feature.favorites.di

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface FavoritesFeatureDependencies {

	fun buildInfo(): BuildInfo

	fun rxSchedulers(): RxSchedulers

	fun appRouter(): AppRouter

	fun externalNavigator(): FavoritesFeatureExternalNavigator

	fun stringProvider(): StringProvider

	fun deviceInfo(): DeviceInfo

	fun searchRepository(): SearchRepository

	fun profilePreferences(): ProfilePreferences

	fun favoritesRepository(): FavoritesRepository
}
