/*
 * Declares the shared utilities the core utils component exposes, so callers can get schedulers,
 * resource providers, device info, the distance formatter and the foreground tracker without
 * building them.
 */
package com.calbelor.utils.di

import com.calbelor.utils.AppForegroundStateProvider
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.RxSchedulers

interface CoreUtilsApi {

    fun deviceInfo(): DeviceInfo

    fun rxSchedulers(): RxSchedulers

    fun colorProvider(): ColorProvider

    fun distanceFormatter(): DistanceFormatter

    fun stringProvider(): StringProvider

    fun valueProvider(): ValueProvider

    fun appForegroundStateProvider(): AppForegroundStateProvider
}
