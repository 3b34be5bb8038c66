/*
 * Builds the card's interactor by passing the filters repository, distance formatter, profile
 * preferences and string provider straight into DistanceFilterCardInteractor, returned as the
 * contract type so callers see only the interface.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider

class DistanceFilterCardModule {

    fun provideInteractor(
        filtersRepository: FiltersRepository,
        distanceFormatter: DistanceFormatter,
        profilePreferences: ProfilePreferences,
        stringProvider: StringProvider
    ): DistanceFilterCardContract.Interactor = DistanceFilterCardInteractor(
        filtersRepository,
        distanceFormatter,
        profilePreferences,
        stringProvider
    )
}
