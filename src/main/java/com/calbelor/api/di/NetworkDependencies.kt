/*
 * Lists what the network component needs from the surrounding app: the Application, auth and
 * analytics id providers, Rx schedulers, an error handler, build info, developer settings, and the
 * host and token strings, all supplied by whoever implements this interface.
 */
package com.calbelor.api.di

import android.app.Application
import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.calbelor.api.di.provider.AuthJwtProvider
import com.calbelor.api.error.NetworkErrorHandler
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

interface NetworkDependencies {

    fun application(): Application

    fun authJwtProvider(): AuthJwtProvider

    fun analyticsIdsProvider(): AnalyticsIdsProvider

    fun rxSchedulers(): RxSchedulers

    fun errorHandler(): NetworkErrorHandler

    fun buildInfo(): BuildInfo

    fun developerPreferences(): DeveloperPreferences

    fun host(): String

    fun token(): String
}
