/*
 * Holds the state of a search-results card that narrows results by distance to one target, and
 * publishes view models for it. On construction it reads the current search value; if that is a
 * results value, it picks the target, works out the slider range and starting distance, and emits
 * a first full model. After that, changeDistance also writes the distance into the shared filter,
 * changeDistanceTracking emits a lighter model while the value is moving, and resetDistance emits
 * the range maximum. All models go through one relay.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.filter.distance.CardsDistanceTargetSelector
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.core.filters.kotlin.distanceRangeTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.utils.kotlin.cardTitle
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.resources.StringProvider

import io.reactivex.Observable

class DistanceTargetCardInteractor(
        searchRepository: SearchRepository,
        filtersRepository: FiltersRepository,
        private val profilePreferences: ProfilePreferences,
        private val stringProvider: StringProvider,
        private val distanceFormatter: DistanceFormatter
) : DistanceTargetCardContract.Interactor {

    /**
     * The filter comes from the shared repository, and the non-null assertion throws during
     * construction if the repository holds no filters.
     */
    private val distanceFilter: DistanceFilter = filtersRepository.filters!!.distanceFilter
    /**
     * This field and the range below are set only in prepareInitialModel, and every public method
     * reads them, so they rely on the search having been a Results value at construction.
     */
    private lateinit var distanceTarget: DistanceTarget
    private lateinit var availableDistanceRange: ClosedFloatingPointRange<Double>
    /**
     * BehaviorRelay keeps the latest model and replays it to each new subscriber, so a view that
     * subscribes after construction still gets the initial state.
     */
    private val viewModelRelay = BehaviorRelay.create<DistanceTargetCardModel>()

    init {
        val searchStream = searchRepository.searchStream.value
        if (searchStream is Search.Results) {
            prepareInitialModel(searchStream)
        }
    }

    override fun viewModel(): Observable<DistanceTargetCardModel> {
        return viewModelRelay
    }

    override fun changeDistance(distance: Double) {
        // The filter is written before the flags are computed, so checkEnabled reads the params
        // that were just set.
        distanceFilter.setParams(rawDistance = distance, distanceTarget = distanceTarget)

        val targetTitle = distanceTarget.cardTitle(stringProvider)
        // toInt truncates, so 1234.9 is formatted as 1234; the unit system is read again on each
        // call, so a change to it shows on the next emission.
        val distanceLabel = distanceFormatter.formatShortWithFirstKmScaledToMeters(distance.toInt(),
                profilePreferences.unitSystem.get())
        val isEnabled = checkEnabled(distance)
        val isDefaultValue = checkDefaultState(distance)

        viewModelRelay.accept(
                DistanceTargetCardModel.FullModel(
                        availableDistanceRange,
                        distance,
                        distanceLabel,
                        targetTitle,
                        isEnabled,
                        isDefaultValue
                )
        )
    }

    /**
     * Emits only the label and flags, with no range or title, and leaves the filter untouched,
     * which suits frequent updates during a drag.
     */
    override fun changeDistanceTracking(distance: Double) {
        val distanceLabel = distanceFormatter.formatShortWithFirstKmScaledToMeters(distance.toInt(),
                profilePreferences.unitSystem.get())
        val isEnabled = checkEnabled(distance)
        val isDefaultValue = checkDefaultState(distance)
        viewModelRelay.accept(
                DistanceTargetCardModel.TrackingModel(
                        isEnabled,
                        isDefaultValue,
                        distanceLabel
                )
        )
    }

    override fun resetDistance() {
        // The range maximum is treated as the default, so this model always has isDefaultState
        // true; the filter params are not written here.
        val distance = availableDistanceRange.endInclusive
        val targetTitle = distanceTarget.cardTitle(stringProvider)
        val distanceLabel = distanceFormatter.formatShortWithFirstKmScaledToMeters(distance.toInt(),
                profilePreferences.unitSystem.get())
        val isEnabled = checkEnabled(distance)
        val isDefaultValue = checkDefaultState(distance)
        viewModelRelay.accept(
                DistanceTargetCardModel.FullModel(
                        availableDistanceRange,
                        distance,
                        distanceLabel,
                        targetTitle,
                        isEnabled,
                        isDefaultValue
                )
        )
    }

    // For the filter's own target the card is enabled when the distance differs from the applied one,
    // otherwise when it is below the maximum available distance.
    private fun checkEnabled(distance: Double): Boolean {
        return if (distanceFilter.params!!.distanceTarget == distanceTarget) {
            distance != distanceFilter.params!!.distance
        } else {
            distance < availableDistanceRange.endInclusive
        }
    }

    /**
     * With a range of 0.0..5000.0, a distance of 5000.0 counts as default and 4999.0 does not; the
     * doubles are compared with ==.
     */
    private fun checkDefaultState(distance: Double): Boolean {
        return distance == availableDistanceRange.endInclusive
    }

    private fun prepareInitialModel(searchResult: Search.Results) {
        // The selector picks the target from the search destination and the seasonal city data of
        // the results.
        distanceTarget = CardsDistanceTargetSelector().select(
                searchResult.initialData.searchParams.destinationData,
                searchResult.seasonsInCities
        )
        val distance: Double
        // If the filter already uses this target, its stored range and applied distance are reused
        // so the card matches the filter; otherwise the range comes from the result hotels'
        // distances to the target, and the card starts at its maximum.
        if (distanceFilter.params!!.distanceTarget == distanceTarget) {
            availableDistanceRange = distanceFilter.availableDistanceRange!!
            distance = distanceFilter.params!!.distance
        } else {
            availableDistanceRange = searchResult.hotels.distanceRangeTo(distanceTarget)
            distance = availableDistanceRange.endInclusive
        }

        val targetTitle = distanceTarget.cardTitle(stringProvider)
        val distanceLabel = distanceFormatter.formatShortWithFirstKmScaledToMeters(distance.toInt(),
                profilePreferences.unitSystem.get())
        val isDefaultValue = checkDefaultState(distance)
        val isEnabled = checkEnabled(distance)

        viewModelRelay.accept(
                DistanceTargetCardModel.FullModel(
                        availableDistanceRange,
                        distance,
                        distanceLabel,
                        targetTitle,
                        isEnabled,
                        isDefaultValue
                )
        )
    }
}
