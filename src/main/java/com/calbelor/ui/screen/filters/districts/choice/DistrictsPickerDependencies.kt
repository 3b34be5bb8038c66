/*
 * Lists the outside services the districts picker graph may draw on: build and device info,
 * strings, Rx schedulers, and the filters and search repositories, each exposed as a Dagger
 * provision method.
 */
package com.calbelor.ui.screen.filters.districts.choice

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface DistrictsPickerDependencies {

    fun buildInfo(): BuildInfo

    fun deviceInfo(): DeviceInfo

    fun stringProvider(): StringProvider

    fun rxSchedulers(): RxSchedulers

    fun filtersRepository(): FiltersRepository

    fun searchRepository(): SearchRepository
}
