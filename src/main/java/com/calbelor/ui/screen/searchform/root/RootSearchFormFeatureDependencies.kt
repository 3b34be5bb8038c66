/*
 * Declares what a host must provide to build the root search form, including build info that the
 * shown presenter never takes.
 */
package com.calbelor.ui.screen.searchform.root

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo

interface RootSearchFormFeatureDependencies {
    fun searchPreferences(): SearchPreferences
    fun appAnalytics(): AppAnalytics
    fun searchRepository(): SearchRepository
    fun buildInfo(): BuildInfo
}
