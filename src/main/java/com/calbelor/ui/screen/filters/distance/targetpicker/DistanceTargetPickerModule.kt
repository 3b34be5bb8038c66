/*
 * Provides the current Filters and Sort from FiltersRepository to the picker graph, failing fast
 * when either is null.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import dagger.Module
import dagger.Provides

@Module
class DistanceTargetPickerModule {

    /**
     * Scoped, so the Filters read at first injection is reused for the component's life.
     */
    @DistanceTargetPickerScope
    @Provides
    fun provideFilters(
        filtersRepository: FiltersRepository
    ): Filters {
        // checkNotNull throws IllegalStateException when the repository holds no filters.
        return checkNotNull(filtersRepository.filters)
    }

    /**
     * Unscoped, so the repository is read again at each injection.
     */
    @Provides
    fun provideSort(
        filtersRepository: FiltersRepository
    ): Sort {
        return checkNotNull(filtersRepository.sort)
    }
}
