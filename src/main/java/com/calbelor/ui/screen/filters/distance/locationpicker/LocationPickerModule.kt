/*
 * Supplies the screen's Filters and Sort from FiltersRepository; checkNotNull throws
 * IllegalStateException if either is null, so both must be set before the picker is built.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort

class LocationPickerModule {

    fun provideFilters(filtersRepository: FiltersRepository): Filters {
        return checkNotNull(filtersRepository.filters)
    }

    fun provideSort(filtersRepository: FiltersRepository): Sort {
        return checkNotNull(filtersRepository.sort)
    }
}
