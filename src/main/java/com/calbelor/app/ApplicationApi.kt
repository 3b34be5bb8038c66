/*
 * Lists the application-wide dependencies that other code reads from the component;
 * ApplicationComponent extends it, so Dagger generates each accessor from the matching provider or
 * bound instance.
 */
package com.calbelor.app

import android.app.Application
import android.content.res.Resources
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.navigation.AppRouter
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo

interface ApplicationApi {

	fun application(): Application

	fun resources(): Resources

	fun appRouter(): AppRouter

	fun mrButler(): MrButler

	fun amplitudeClient(): AmplitudeClient

	fun buildInfo(): BuildInfo

	fun appsFlyer(): AppsFlyer

	fun dynamicLinks(): DynamicLinks

	fun remoteConfigRepository(): HlRemoteConfigRepository

	fun appPreferences(): AppPreferences

	/**
	 * Both version accessors are backed by AppModule providers that read the installed package
	 * info for the app's own package.
	 */
	fun appVersion(): String

	fun appVersionCode(): Int
}
