/*
 * Lists what the search module needs from its host (schedulers, profile preferences, currency and
 * search repositories, and build info), which the component receives at init.
 */
package com.calbelor.core.search.di

import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

interface CoreSearchDependencies {
    fun rxSchedulers(): RxSchedulers
    fun profilePreferences(): ProfilePreferences
    fun currencyRepository(): CurrencyRepository
    fun buildInfo(): BuildInfo
    fun searchRepository(): SearchRepository
}
