/*
 * Builds distance filter view models from the filter's state and writes distance changes back into
 * the filter. A committed distance goes to setParams, and later emissions of observe rebuild the
 * full model. A tracked distance only pushes a label update through the relay and leaves the
 * filter untouched.
 */
package com.calbelor.ui.screen.filters.distance

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class DistanceFilterInteractor(
    filters: Filters,
    private val searchRepository: SearchRepository,
    private val stringProvider: StringProvider,
    private val profilePreferences: ProfilePreferences,
    private val distanceFormatter: DistanceFormatter
) : DistanceFilterContract.Interactor {

    /**
     * Carries label-only updates from changeDistanceTracking; a relay never terminates and
     * delivers only to subscribers present at emission.
     */
    private val viewModelStream = PublishRelay.create<DistanceFilterViewModel>()
    private val distanceFilter = filters.distanceFilter

    override fun viewModel(): Observable<DistanceFilterViewModel> {
        // combineLatest waits until the filter and searchStream have each emitted once, then
        // re-evaluates on every emission of either; the search value is ignored and only the
        // filter state picks the model.
        return viewModelStream.mergeWith(Observables.combineLatest(
            distanceFilter.observe(),
            searchRepository.searchStream,
            { filter, _ -> filter.getState() == Filter.State.AVAILABLE }
        ).map { isInitialized ->
            if (isInitialized) {
                createInitializedViewModel()
            } else {
                createNotInitializedViewModel()
            }
        })
    }

    /**
     * Placeholder used before the filter is available: "X" followed by the kilometer or mile
     * symbol for the profile's unit system.
     */
    fun createNotInitializedViewModel(): DistanceFilterViewModel {
        return DistanceFilterViewModel.NotInitialized(
            distanceLabel = when (profilePreferences.unitSystem.get()) {
                UnitSystem.METRIC -> "X ${stringProvider.getString(R.string.hl_kilometers_symbol)}"
                UnitSystem.NON_METRIC -> "X ${stringProvider.getString(R.string.hl_miles_symbol)}"
            },
            targetTitle = stringProvider.getString(R.string.hl_poi_city_center)
        )
    }

    fun createInitializedViewModel(): DistanceFilterViewModel {
        // Both checks throw IllegalStateException on null; viewModel calls this only while the
        // filter state is AVAILABLE.
        val params = checkNotNull(distanceFilter.params)
        val availableDistanceRange = checkNotNull(distanceFilter.availableDistanceRange)

        // The label truncates the distance to an integer (2.9 becomes 2), while the slider keeps
        // the exact double.
        return DistanceFilterViewModel.Initialized(
            isEnabled = distanceFilter.isEnabled(),
            distanceLabel = distanceFormatter.formatShortWithFirstKmScaledToMeters(
                params.distance.toInt(),
                profilePreferences.unitSystem.get()
            ),
            sliderValue = params.distance,
            sliderRange = availableDistanceRange,
            targetTitle = params.distanceTarget.title(stringProvider)
        )
    }

    override fun changeDistance(distance: Double) {
        distanceFilter.setParams(distance)
    }

    override fun changeDistanceTracking(distance: Double) {
        viewModelStream.accept(
            DistanceFilterViewModel.DistanceLabel(
                distanceFormatter.formatShortWithFirstKmScaledToMeters(
                    distance.toInt(),
                    profilePreferences.unitSystem.get()
                )
            )
        )
    }

    override fun resetDistance() {
        // Resets to the upper bound of the available range, so a range ending at 50 sets 50.0;
        // throws if no range is set.
        changeDistance(checkNotNull(distanceFilter.availableDistanceRange).endInclusive.toDouble())
    }
}
