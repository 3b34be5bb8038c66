/*
 * Dagger module supplying app-wide objects; when a constructor argument is null, the provider
 * builds a default, with router and permission defaults logging through tagged Timber output.
 * AppScope providers yield one instance per component, so every consumer of a given component gets
 * the same object.
 */
package com.calbelor.app.di

import android.app.Application
import android.content.res.Resources
import com.calbelor.app.helper.AppLaunchTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.memoryleaks.MemoryLeaksTracker
import com.ixdelia.navigation.AppRouter
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import dagger.Lazy
import dagger.Module
import dagger.Provides
import timber.log.Timber

// Passed-in instances override the defaults created by the providers
@Module
open class AppModule(
	val appRouter: AppRouter?,
	val permissionsDelegate: PermissionsActivityDelegate?,
	val mrButler: MrButler?,
	val memoryLeaksTracker: MemoryLeaksTracker?,
	val featureFlagsRepository: FeatureFlagsRepository?
) {

	/**
	 * Package info is looked up with flags 0 for the app's own package name, and AppScope keeps
	 * the result for the component's lifetime.
	 */
	@Provides
	@AppScope
	fun appVersion(application: Application): String =
		application.packageManager.getPackageInfo(application.packageName, 0).versionName

	@Provides
	@AppScope
	fun appVersionCode(application: Application): Int =
		application.packageManager.getPackageInfo(application.packageName, 0).versionCode

	/**
	 * Unscoped, so the resources object is read from the application each time it is injected.
	 */
	@Provides
	fun provideRes(application: Application): Resources = application.resources

	@Provides
	@AppScope
	fun provideAppRouter(): AppRouter = appRouter ?: AppRouter { Timber.tag("Navigation").i(it) }

	@Provides
	@AppScope
	fun providePermissionsDelegate(): PermissionsActivityDelegate = permissionsDelegate ?: PermissionsActivityDelegate()

	/**
	 * When a MrButler is passed in, the injected delegate is ignored; otherwise the default butler
	 * shares the same scoped delegate as other consumers.
	 */
	@Provides
	@AppScope
	fun provideMrButler(
		permissionsDelegate: PermissionsActivityDelegate
	): MrButler = mrButler ?: MrButler(permissionsDelegate) { Timber.tag("Permissions").i(it) }

	@Provides
	@AppScope
	fun provideAppLaunchTracker() = AppLaunchTracker()

	@Provides
	@AppScope
	fun provideMemoryLeaksTracker(): MemoryLeaksTracker = memoryLeaksTracker ?: MemoryLeaksTracker()

	@Provides
	@AppScope
	fun provideRemoteConfigRepository(remoteConfig: RemoteConfig) = HlRemoteConfigRepository(remoteConfig)

	@Provides
	@AppScope
	fun provideFeatureFlagsOverriddenValueStorage(
		application: Application
	): FeatureFlagsOverriddenValueStorage = FeatureFlagsOverriddenValueStorage(application)

	@Provides
	@AppScope
	fun provideFeatureFlagsDefaultValueStorage(
		application: Application
	): FeatureFlagsDefaultValueStorage = FeatureFlagsDefaultValueStorage(application)

	/**
	 * The Lazy wrappers are unwrapped only when no repository was passed in, because the elvis
	 * operator skips its right side, so neither storage is created for this provider when an
	 * override is given.
	 */
	@Provides
	@AppScope
	fun provideFeatureFlagsRepository(
		overriddenStorage: Lazy<FeatureFlagsOverriddenValueStorage>,
		defaultStorage: Lazy<FeatureFlagsDefaultValueStorage>
	): FeatureFlagsRepository = featureFlagsRepository ?: FeatureFlagsRepository(overriddenStorage.get(), defaultStorage.get())

}
