/*
 * Dagger component that assembles the app graph from AppModule and bound external services and
 * exposes it through ApplicationApi. init builds it through the generated builder and stores it in
 * a static field; get returns that field, so init must run first, and calling init again swaps in
 * a new graph with fresh scoped instances.
 */
package com.calbelor.app.di

import android.annotation.SuppressLint
import android.app.Application
import com.calbelor.app.ApplicationApi
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.core.snowplow.Snowplow
import com.ixdelia.memoryleaks.MemoryLeaksTracker
import com.ixdelia.navigation.AppRouter
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import com.ixdelia.utils.BuildInfo
import dagger.BindsInstance
import dagger.Component

@AppScope
@Component(
	modules = [
		AppModule::class
	]
)
interface ApplicationComponent : ApplicationApi {

	@Component.Builder
	interface Builder {
		/**
		 * Bound instances are injected exactly as given, and the Kotlin non-null parameter types
		 * keep nulls out.
		 */
		@BindsInstance
		fun bindApplication(application: Application): Builder

		@BindsInstance
		fun bindAmplitudeClient(amplitudeClient: AmplitudeClient): Builder

		@BindsInstance
		fun bindAppsFlyer(appsFlyer: AppsFlyer): Builder

		@BindsInstance
		fun bindSnowplow(snowplow: Snowplow): Builder

		@BindsInstance
		fun bindBuildInfo(buildInfo: BuildInfo): Builder

		@BindsInstance
		fun bindRemoteConfig(remoteConfig: RemoteConfig): Builder

		@BindsInstance
		fun bindDynamicLinks(dynamicLinks: DynamicLinks): Builder

		/**
		 * AppModule has constructor arguments, so Dagger cannot create it itself and build fails
		 * if this setter is skipped.
		 */
		fun applicationModule(appModule: AppModule): Builder

		fun build(): ApplicationComponent
	}

	companion object {
		@SuppressLint("StaticFieldLeak")
		lateinit var instance: ApplicationComponent
		fun init(
			amplitudeClient: AmplitudeClient,
			app: Application,
			appsFlyer: AppsFlyer,
			snowplow: Snowplow,
			buildInfo: BuildInfo,
			remoteConfig: RemoteConfig,
			dynamicLinks: DynamicLinks,
			router: AppRouter?,
			delegate: PermissionsActivityDelegate?,
			butler: MrButler?,
			tracker: MemoryLeaksTracker?,
			repository: FeatureFlagsRepository?
		) {
			// The order of the builder calls does not matter, since build reads all recorded
			// values together.
			instance = DaggerApplicationComponent.builder()
				.applicationModule(
					AppModule(
						appRouter = router,
						permissionsDelegate = delegate,
						mrButler = butler,
						memoryLeaksTracker = tracker,
						featureFlagsRepository = repository
					)
				)
				.bindAmplitudeClient(amplitudeClient)
				.bindApplication(app)
				.bindAppsFlyer(appsFlyer)
				.bindSnowplow(snowplow)
				.bindBuildInfo(buildInfo)
				.bindRemoteConfig(remoteConfig)
				.bindDynamicLinks(dynamicLinks)
				.build()
		}

		/**
		 * Reading before init throws UninitializedPropertyAccessException; callers receive only
		 * the ApplicationApi view of the component.
		 */
		fun get(): ApplicationApi {
			return instance
		}
	}
}
