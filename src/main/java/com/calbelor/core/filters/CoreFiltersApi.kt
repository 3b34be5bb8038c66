/*
 * Exposes one accessor that supplies the filters repository to its callers.
 */
package com.calbelor.core.filters

interface CoreFiltersApi {
    fun filtersRepository(): FiltersRepository
}
