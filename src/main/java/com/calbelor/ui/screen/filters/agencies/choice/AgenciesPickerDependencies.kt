/*
 * Lists what the agencies picker component takes from outside: device and build info, strings, the
 * filter and search repositories, and Rx schedulers.
 */
package com.calbelor.ui.screen.filters.agencies.choice

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

/**
 * Each method exposes one binding for Dagger to inject into the picker graph.
 */
interface AgenciesPickerDependencies {
    fun deviceInfo(): DeviceInfo
    fun stringProvider(): StringProvider
    fun filtersRepository(): FiltersRepository
    fun searchRepository(): SearchRepository
    fun buildInfo(): BuildInfo
    fun rxSchedulers(): RxSchedulers
}
