/*
 * Lists what the profile feature needs from its host: the Application, repositories, an account
 * API, reactive schedulers, remote config, analytics, preferences, navigation, authentication and
 * build information. Each function hands out one collaborator for the feature's dependency graph
 * to use.
 */
package com.calbelor.feature.profile.di

import android.app.Application
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.AccountApi
import com.calbelor.core.auth.feature.AuthFeatureAvailability
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface ProfileFeatureDependencies {
    /**
     * The Application instance, for code that needs a Context that outlives any single screen.
     */
    fun application(): Application
    fun searchRepository(): SearchRepository
    fun accountApi(): AccountApi
    fun currencyRepository(): CurrencyRepository
    fun rxSchedulers(): RxSchedulers
    fun remoteConfigRepository(): HlRemoteConfigRepository
    fun analyticsPreferences(): AnalyticsPreferences
    /**
     * Version name as text, kept separate from the numeric appVersionCode below.
     */
    fun appVersion(): String
    fun appVersionCode(): Int
    fun buildInfo(): BuildInfo
    fun appRouter(): AppRouter
    /**
     * Passes control to screens and flows outside this feature, such as restarting search, logout,
     * rating, the developer screen and login.
     */
    fun externalNavigator(): ProfileFeatureExternalNavigator
    fun authProcessor(): AuthProcessor
    fun profilePreferences(): ProfilePreferences
    fun rateUsConditionsTracker(): RateUsConditionsTracker
    fun stringProvider(): StringProvider
    fun amplitudeTracker(): AmplitudeTracker
    fun feedbackEmailComposer(): FeedbackEmailComposer
    fun developerFeatureAvailability(): DeveloperFeatureAvailability
    fun authAvailability(): AuthFeatureAvailability
}
