/*
 * Lists the services the card component takes from its parent graph: schedulers, distance
 * formatting, string lookup, profile preferences, and the search and filter repositories. The
 * module shown uses every one of these except the schedulers.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface DistanceTargetCardDependencies {

    fun rxSchedulers(): RxSchedulers
    fun distanceFormatter(): DistanceFormatter
    fun stringProvider(): StringProvider
    fun profilePreferences(): ProfilePreferences
    fun searchRepository(): SearchRepository
    fun filtersRepository(): FiltersRepository
}
