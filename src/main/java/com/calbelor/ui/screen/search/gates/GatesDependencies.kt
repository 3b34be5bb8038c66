/*
 * Declares the outside services the gates component draws on; each one matches a GatesPresenter
 * constructor parameter, so a new presenter dependency needs a matching method here.
 */
package com.calbelor.ui.screen.search.gates

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface GatesDependencies {
    fun searchRepository(): SearchRepository
    fun deviceInfo(): DeviceInfo
    fun developerPreferences(): DeveloperPreferences
    fun stringProvider(): StringProvider
    fun rxSchedulers(): RxSchedulers
}
