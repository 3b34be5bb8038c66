/*
 * Dagger module that builds the card interactor from five of the services supplied through the
 * dependencies interface. The provider has no scope annotation, so Dagger calls it on each
 * request, and each new interactor reads the current search and filter state in its constructor.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import dagger.Module
import dagger.Provides

@Module
class DistanceTargetCardModule {

    @Provides
    fun provideInteractor(
            searchRepository: SearchRepository,
            filtersRepository: FiltersRepository,
            profilePreferences: ProfilePreferences,
            stringProvider: StringProvider,
            distanceFormatter: DistanceFormatter
    ): DistanceTargetCardContract.Interactor {

        return DistanceTargetCardInteractor(
                searchRepository,
                filtersRepository,
                profilePreferences,
                stringProvider,
                distanceFormatter
        )
    }
}
