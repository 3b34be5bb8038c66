/*
 * What the rating filter needs from outside: the filters repository, the search repository and Rx
 * schedulers.
 */
package com.calbelor.ui.screen.filters.rating

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

interface RatingFilterDependencies {
    fun filtersRepository(): FiltersRepository
    fun rxSchedulers(): RxSchedulers
    fun searchRepository(): SearchRepository
}
