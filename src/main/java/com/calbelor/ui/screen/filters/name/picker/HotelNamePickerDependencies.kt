/*
 * Lists what the picker needs from outside: the stored filters, the search repository and the Rx
 * schedulers.
 */
package com.calbelor.ui.screen.filters.name.picker

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

interface HotelNamePickerDependencies {

    fun filtersRepository(): FiltersRepository
    fun searchRepository(): SearchRepository
    fun rxSchedulers(): RxSchedulers
}
