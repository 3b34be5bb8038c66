package com.calbelor.common.search

import com.calbelor.api.model.SearchInfo
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.flags.RequestFlags
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData

/**
 * The info of the current search once it has been created, or null before that.
 */
fun SearchRepository.searchInfo(): SearchInfo? = when (val search = searchStream.value) {
    is Search.Progress -> search.searchInfo
    is Search.Results -> search.searchInfo
    else -> null
}

/**
 * Starts a search for the params saved by the search form. Live results follow remote config,
 * unless the developer settings force final or live results.
 */
fun SearchRepository.startCitySearch() {
    val searchPreferences = CalbelorSdkComponent.get().searchPreferences()
    val developerPreferences = CoreDeveloperComponent.get().developerPreferences()
    val application = ApplicationComponent.get()
    val searchParams = searchPreferences.searchParams.get()
    val liveSearchEnabled = when {
        developerPreferences.forceFinalResults.get() -> false
        developerPreferences.forceLiveResults.get() -> true
        else -> application.remoteConfigRepository().abLiveSearchEnabled()
    }
    startSearch(
        SearchInitialData(
            searchParams = searchParams,
            requestFlags = RequestFlags.citySearchFromSearchForm(
                application.appPreferences(),
                developerPreferences,
                searchPreferences,
                searchParams
            ),
            liveSearchEnabled = liveSearchEnabled,
            previousSearchParams = searchPreferences.lastSearchSearchParams.takeIf { it.isSet() }?.get()
        )
    )
}

/**
 * What hotels are measured to: the sort's target when sorting by distance, else the distance
 * filter's while it is on, else null.
 */
fun FiltersRepository.getActiveSortOrFilterDistanceTarget(): DistanceTarget? =
    (sort?.type as? Sort.Type.ByDistance)?.distanceTarget
        ?: filters?.distanceFilter?.takeIf { it.isEnabled() }?.params?.distanceTarget

fun FiltersRepository.isActiveSortOrFilterReviewsCount(): Boolean =
    sort?.type == Sort.Type.ByReviewsCount || filters?.reviewsCountFilter?.isEnabled() == true

/**
 * Hotel cards show their distance to the nearest metro station while distances are measured to
 * metro stations.
 */
fun FiltersRepository.shouldShowDistanceToMetroBadge(): Boolean =
    (getActiveSortOrFilterDistanceTarget() as? DistanceTarget.MultipleLocations)?.category == METRO_STATION_CATEGORY

private const val METRO_STATION_CATEGORY = "metro_station"
