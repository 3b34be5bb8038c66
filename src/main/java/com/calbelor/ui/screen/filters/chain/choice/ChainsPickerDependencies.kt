/*
 * Declares the provision methods ChainsPickerComponent depends on: build and device info, Rx
 * schedulers, strings, and the filters and search repositories. Nothing outside these six is
 * injectable through it.
 */
package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface ChainsPickerDependencies {
    fun buildInfo(): BuildInfo
    fun deviceInfo(): DeviceInfo

    fun rxSchedulers(): RxSchedulers
    fun stringProvider(): StringProvider

    fun filtersRepository(): FiltersRepository
    fun searchRepository(): SearchRepository
}
