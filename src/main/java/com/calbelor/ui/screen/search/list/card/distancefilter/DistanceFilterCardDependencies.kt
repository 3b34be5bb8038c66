/*
 * Lists what the distance filter card needs from outside: schedulers, filter state, distance
 * formatting, unit preferences, string resources and filters analytics.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface DistanceFilterCardDependencies {

    fun rxSchedulers(): RxSchedulers

    fun filtersRepository(): FiltersRepository

    fun distanceFormatter(): DistanceFormatter

    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor

    /**
     * Supplies the unit system, which the interactor reads again every time it formats a distance
     * label.
     */
    fun profilePreferences(): ProfilePreferences

    fun stringProvider(): StringProvider
}
