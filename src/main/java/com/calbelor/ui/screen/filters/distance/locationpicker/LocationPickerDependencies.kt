/*
 * Lists what the location picker needs from its host: navigation, the search stream, profile
 * preferences, the filter repository, a distance formatter and Rx schedulers, each supplied by
 * whatever implements this interface.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers

interface LocationPickerDependencies {
    fun appRouter(): AppRouter
    fun searchRepository(): SearchRepository
    fun profilePreferences(): ProfilePreferences
    fun filtersRepository(): FiltersRepository
    fun distanceFormatter(): DistanceFormatter
    fun rxSchedulers(): RxSchedulers
}
