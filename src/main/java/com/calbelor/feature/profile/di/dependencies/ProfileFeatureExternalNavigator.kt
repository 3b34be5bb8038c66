/*
 * Navigation actions the profile feature hands to its host; only requestLogout reports an outcome,
 * as a Completable that the caller can observe.
 */
package com.calbelor.feature.profile.di.dependencies

import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.rateus.config.RateUsConfig
import io.reactivex.Completable

interface ProfileFeatureExternalNavigator {
    fun restartSearch()
    fun requestLogout(login: String): Completable
    fun openRateUsDialog(config: RateUsConfig)
    fun openDeveloperScreen()
    fun openLoginScreen(authProcessor: AuthProcessor)
}
