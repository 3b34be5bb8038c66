/*
 * Lists the services the filters screen takes from outside. Unlike FiltersComponent, it exposes
 * the FiltersRepository itself rather than ready Filters and Sort, which FiltersModule derives
 * from that repository. It adds an analytics interactor, an app router, and build and device info,
 * and it offers no interactor, presenter or screen router.
 */
package com.calbelor.ui.screen.filters

import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface FiltersDependencies {

    fun buildInfo(): BuildInfo
    fun deviceInfo(): DeviceInfo
    fun distanceFormatter(): DistanceFormatter
    fun filtersAnalyticsData(): FiltersAnalyticsData
    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor
    fun profilePreferences(): ProfilePreferences
    fun rxSchedulers(): RxSchedulers

    fun appRouter(): AppRouter
    fun filtersRepository(): FiltersRepository
    fun searchRepository(): SearchRepository
    fun stringProvider(): StringProvider
}
