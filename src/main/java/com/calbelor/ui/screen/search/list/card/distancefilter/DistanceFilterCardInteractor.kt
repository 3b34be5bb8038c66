/*
 * Keeps the distance filter card in step with the shared distance filter. Full models come from
 * the filter's own updates, while drag-time labels and adjustment notices go through a local relay
 * that is merged into the same stream. When a distance is committed, it is either written to the
 * filter or snapped out to the nearest visible hotel, capped at the largest available distance.
 * Each checkNotNull here throws IllegalStateException when the filter state is missing.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.core.filters.kotlin.distanceRangeTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.utils.kotlin.cardTitle
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable

internal class DistanceFilterCardInteractor(
    private val filtersRepository: FiltersRepository,
    private val distanceFormatter: DistanceFormatter,
    private val profilePreferences: ProfilePreferences,
    private val stringProvider: StringProvider,
) : DistanceFilterCardContract.Interactor {

    /**
     * This is read once, at construction, so filtersRepository.filters must already be set when
     * the interactor is built.
     */
    private val distanceFilter = checkNotNull(filtersRepository.filters).distanceFilter
    /**
     * Carries the tracking and adjustment models. As a BehaviorRelay, it replays its latest model
     * to each new subscriber.
     */
    private val viewModelRelay = BehaviorRelay.create<DistanceFilterCardModel>()

    override fun viewModel(): Observable<DistanceFilterCardModel> {
        val fullModelObservable = distanceFilter.observe()
            .map { toFullViewModel(distanceFilter) }
        // hasValue is checked when viewModel() is called. If the relay already holds a model,
        // skip(1) drops the replayed one so that a stale label does not follow the fresh full
        // model.
        return fullModelObservable
            .mergeWith(if (viewModelRelay.hasValue()) viewModelRelay.skip(1) else viewModelRelay)
    }

    override fun changeDistance(distance: Double) {
        val distanceTarget = checkNotNull(distanceFilter.params).distanceTarget
        // A hotel whose distanceTo is null counts as outside the distance. With an empty list, the
        // chosen value is applied unchanged.
        val visibleHotels = checkNotNull(filtersRepository.filteredAndSortedHotelsStream.value)
        // If no visible hotel lies within the chosen distance, widen the filter to the closest one
        if (visibleHotels.isNotEmpty() && visibleHotels.none { hotel -> distanceTarget.distanceTo(hotel.hotel)?.let { it <= distance } == true }) {
            adjustFilterBounds(visibleHotels)
        } else {
            distanceFilter.setParams(distance)
        }
    }

    override fun changeDistanceTracking(distance: Double) {
        // Only the label changes while tracking; the filter itself is not touched until
        // changeDistance is called.
        viewModelRelay.accept(toTrackingModel(distance))
    }

    override fun resetDistanceFilter() {
        distanceFilter.reset()
    }

    private fun adjustFilterBounds(hotels: List<GodHotel>) {
        val distanceTarget = checkNotNull(distanceFilter.params).distanceTarget
        val closestHotelDistance = hotels.distanceRangeTo(distanceTarget).start
        val maxFilterDistance = checkNotNull(distanceFilter.availableDistanceRange).endInclusive
        // Example: with the nearest hotel at 800 m, an available range ending at 600 gives 600,
        // and a range ending at 2000 gives 800.
        val minFilterDistance = minOf(maxFilterDistance, closestHotelDistance)

        viewModelRelay.accept(DistanceFilterCardModel.Adjustment(
            distanceFormatter.formatShortWithFirstKmScaledToMeters(
                minFilterDistance.toInt(),
                profilePreferences.unitSystem.get()
            )
        ))
        // When the snapped value equals the current distance, a full model is pushed directly, so
        // the card leaves the Adjustment state without depending on the filter to emit.
        if (minFilterDistance == checkNotNull(distanceFilter.params).distance) {
            viewModelRelay.accept(toFullViewModel(distanceFilter))
        }
        distanceFilter.setParams(minFilterDistance)
    }

    /**
     * The label uses toInt(), which truncates, so a distance of 1499.9 m is formatted from 1499.
     */
    private fun toFullViewModel(distanceFilter: DistanceFilter): DistanceFilterCardModel {
        return DistanceFilterCardModel.FullModel(
            availableDistanceRange = checkNotNull(distanceFilter.availableDistanceRange),
            distance = checkNotNull(distanceFilter.params).distance,
            targetTitle = checkNotNull(distanceFilter.params)
                .distanceTarget
                .cardTitle(stringProvider),
            isEnabled = distanceFilter.isEnabled(),
            distanceLabel = distanceFormatter.formatShortWithFirstKmScaledToMeters(
                checkNotNull(distanceFilter.params).distance.toInt(),
                profilePreferences.unitSystem.get(),
            )
        )
    }

    /**
     * Builds a label-only model, so the card can show the distance being dragged without a full
     * filter state.
     */
    private fun toTrackingModel(distance: Double): DistanceFilterCardModel {
        return DistanceFilterCardModel.TrackingModel(
            distanceLabel = distanceFormatter.formatShortWithFirstKmScaledToMeters(
                meters = distance.toInt(),
                unitSystem = profilePreferences.unitSystem.get()
            )
        )
    }
}
