/*
 * Boots the travel SDK inside the host application. onCreate skips all setup in the leak-analyzer
 * and ProcessPhoenix processes. In the main process it starts crash reporting and builds the
 * shared AppComponent from string resources and library factories. It then passes objects from
 * that component to the Calbelor hotel module, the SDK, image loading, the database and background
 * work. Configuration strings come from requireString, which throws when one is missing or blank.
 * Later callbacks reuse the component: memory trims clear Fresco caches, configuration changes
 * reapply the region and termination releases the database manager.
 */
package com.quaberen.travel.sdk

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.location.LocationManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.crashlytics.android.Crashlytics
import com.facebook.drawee.backends.pipeline.DraweeConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.google.android.gms.common.wrappers.InstantApps
import com.google.firebase.FirebaseApp
import com.calbelor.common.fresco.BitmapMemoryCacheParamsSupplier
import com.calbelor.core.remoteconfig.HL_REMOTE_CONFIG_DEFAULTS
import com.calbelor.dependencies.CommonDependencies
import com.calbelor.dependencies.DefaultCalbelorModuleFactory
import com.calbelor.dependencies.CalbelorDependencies
import com.jakewharton.processphoenix.ProcessPhoenix
import com.jakewharton.threetenabp.AndroidThreeTen
import com.ixdelia.core.amplitude.stub.AmplitudeClientFactory
import com.ixdelia.core.appsflyer.stub.AppsFlyerFactory
import com.ixdelia.core.dynamiclinks.stub.DynamicLinksFactory
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.core.remoteconfig.stub.RemoteConfigFactory
import com.ixdelia.core.snowplow.SnowplowFactory
import com.ixdelia.maps.JetMapsInitializer
import com.ixdelia.memoryleaks.MemoryLeaksTracker
import com.ixdelia.utils.BuildInfo
import io.fabric.sdk.android.Fabric
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.api.affiliate.params.CyvatixAppRegistationParams
import ru.cyvatix.base.R
import ru.cyvatix.core.identification.IdentificationData
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.remoteconfig.AS_REMOTE_CONFIG_DEFAULTS
import ru.cyvatix.di.AppComponent
import ru.cyvatix.job.DocumentValidatingJob
import ru.cyvatix.job.ProfileActualizeJob
import ru.cyvatix.repositories.iatasfetcher.IatasFetcherRepository
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.AppLaunchTracker
import ru.cyvatix.utils.EmptyLocationListener
import timber.log.Timber

/**
 * Extend from this App class to run your Cyvatix project
 */

open class TravelApp : Application() {
    /**
     * Lazy: a missing or blank resource throws on first read, which happens during onCreate
     * through initCyvatixDependencies.
     */
    val referrer by lazy { requireString("com_quaberen_marker") }
    /**
     * Sent with the marker as IdentificationData when the SDK is initialised.
     */
    val token by lazy { requireString("com_quaberen_api_token") }
    /**
     * Becomes the only host passed to HostsConfig.
     */
    val flightEngineHost by lazy { requireString("com_quaberen_flight_engine_host") }
    /**
     * Read once and handed to AppBuildInfo as its last argument.
     */
    val privacyPolicy by lazy { requireString("com_quaberen_privacy_policy") }
    /**
     * Reads AppComponent on every access and is usable only after initCyvatixDependencies has
     * run.
     */
    val appComponent get() = AppComponent.get()

    override fun onCreate() {
        super.onCreate()
        // Both checks return before any setup, so these secondary processes build no component,
        // open no database and schedule no work.
        val isInAnalyzerProcess = MemoryLeaksTracker.isInAnalyzerProcess(this)
        val isInPhoenixProcess = ProcessPhoenix.isPhoenixProcess(this)
        if (isInAnalyzerProcess || isInPhoenixProcess) {
            return
        }
        // Runs first so later startup failures can reach Crashlytics when a key is configured.
        initCrashlytics()
        // Must run before the Calbelor, SDK and Fresco setup, which all read objects from
        // appComponent.
        initCyvatixDependencies()
        // Records a crash (the rate dialog skips the next launch) before the default handler runs.
        Thread.setDefaultUncaughtExceptionHandler(appComponent.appCrashHandler())
        // MrButler asks for permissions through the activity this delegate sees resumed.
        registerActivityLifecycleCallbacks(appComponent.permissionsDelegate())
        // Reads amplitude, AppsFlyer, Snowplow, remote config and the shared helpers from
        // appComponent, so it must follow initCyvatixDependencies.
        initCalbelorDependencies()
        initCyvatixSdk()
        enableSupportVectorDrawables()
        initTimber()
        initRxJava()
        initThreeTen()
        initFirebase()
        initFresco()
        initMaps()

        // The region is applied before the database, jobs and statistics start, and again on every
        // configuration change.
        setUpRegion()
        initDb()
        initJobs()
        initStatistics()
        requestSingleLocationUpdate()
        initHotelsPreferencesObserver()

        // The stored flag stays true until it is written false just below, so this block runs only
        // on the first start after the preferences are created.
        val firstLaunch = appComponent.appPreferences().firstLaunch.get()
        if (firstLaunch) {
            appComponent.appPreferences().firstLaunch.set(false)
            appComponent.profileStorage().onFirstLaunch()
            loadIatas()
        }
        // Both trackers run on every launch, and AppLaunchTracker also learns whether this one was
        // the first.
        appComponent.appInstallTracker().trackLaunch()
        AppLaunchTracker.onAppLaunched(firstLaunch)
    }

    override fun onTrimMemory(level: Int) {
        // In the skipped processes, and before initFresco runs, the pipeline does not exist, so
        // the check prevents touching it; every trim level empties the in-memory caches.
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches()
        }
        super.onTrimMemory(level)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // A configuration change can bring a new locale, so the region is detected again before
        // the superclass handles it.
        setUpRegion()
        super.onConfigurationChanged(newConfig)
    }

    override fun onTerminate() {
        // The platform calls onTerminate only in emulated process environments, never on
        // production devices, so the release here cannot be relied on.
        appComponent.cyvatixDbManager().release()
        super.onTerminate()
    }

    fun initTimber() {}

    fun initCrashlytics() {
        // Fabric starts only when the manifest meta-data holds a non-empty io.fabric.ApiKey;
        // otherwise startup goes on with just a warning.
        if (isCrashlyticsKeyNotEmpty()) {
            Fabric.with(this, Crashlytics())
        } else {
            Timber.w("No ApiKey for crashlytics specified")
        }
    }

    fun isCrashlyticsKeyNotEmpty(): Boolean {
        // metaData is null when the application declares none; the safe call turns that into a
        // null key, which isNullOrEmpty treats as missing.
        val key = packageManager.getApplicationInfo(
            packageName, PackageManager.GET_META_DATA
        ).metaData
            ?.getString("io.fabric.ApiKey")
        return !key.isNullOrEmpty()
    }

    fun initCyvatixDependencies() {
        // Reading referrer, flightEngineHost and privacyPolicy here runs requireString, so a
        // missing resource aborts startup at this call.
        AppComponent.init(
            app = this,
            appsFlyer = AppsFlyerFactory.appsFlyer(),
            snowplow = SnowplowFactory.snowplow(),
            buildInfo = AppBuildInfo(
                referrer,
                packageManager.getApplicationLabel(applicationInfo).toString(),
                packageName,
                // a debuggable build (android:debuggable, as debug builds and tests have) may
                // point the flight services elsewhere through MockHostParams
                applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
                "",
                BuildInfo.AppType.SDK,
                "",
                -1,
                "",
                "",
                "",
                "$packageName.fileprovider",
                false,
                false,
                false,
                privacyPolicy
            ),
            hostsConfig = HostsConfig(flightEngineHost),
            remoteConfig = remoteConfig(),
            amplitudeClient = AmplitudeClientFactory.amplitudeClient(),
            tabsProvider = TravelAppTabsProvider
        )
    }

    fun initCalbelorDependencies() {
        // Gives the Calbelor side its own BuildInfo, with the marker used as both affiliate marker
        // and marker, debug fixed to false and empty store and key values.
        CalbelorDependencies.init(
            amplitude = appComponent.amplitudeClient(),
            context = this,
            appsFlyer = appComponent.appsFlyer(),
            snowplow = appComponent.snowplow(),
            remoteConfig = appComponent.remoteConfig(),
            dynamicLinks = DynamicLinksFactory.dynamicLinks(),
            buildInfo = BuildInfo(
                affiliateMarker = referrer,
                appName = packageManager.getApplicationLabel(applicationInfo).toString(),
                appType = BuildInfo.AppType.SDK,
                hotelsSearchMode = BuildInfo.HotelsSearchMode.META,
                packageName = packageName,
                isInstant = InstantApps.isInstantApp(this),
                debug = false,
                store = "",
                marker = referrer,
                iosAppPackage = "",
                iosAppId = "",
                keys = BuildInfo.Keys("", "", "", "", "", "", "", 0, "", "", "", "", "", "", "")
            ),
            calbelorModuleFactory = DefaultCalbelorModuleFactory(),
            dependencies = CommonDependencies(
                appRouter = appComponent.appRouter(),
                memoryLeaksTracker = appComponent.memoryLeaksTracker(),
                mrButler = appComponent.mrButler(),
                featureFlagsRepository = appComponent.featureFlagsRepository(),
                identificationToken = UserIdentificationPrefs(this).getToken(),
                instanceIdToken = ".sdk",
                urlShortener = appComponent.urlShortener(),
                emailComposer = appComponent.emailComposer(),
                permissionsDelegate = appComponent.permissionsDelegate(),
                amplitudeClient = appComponent.amplitudeClient(),
                firebaseAnalytics = appComponent.firebaseAnalytics(),
            )
        )
    }

    /**
     * Called once from initCyvatixDependencies; AppComponent keeps the result, which
     * initCalbelorDependencies later reads back.
     */
    fun remoteConfig(): RemoteConfig {
        return RemoteConfigFactory.remoteConfig().also {
            it.setDeveloperModeEnabled(false)
            // With Map plus, a key present in both maps takes the Calbelor default.
            it.setDefaults(AS_REMOTE_CONFIG_DEFAULTS + HL_REMOTE_CONFIG_DEFAULTS)
        }
    }

    fun enableSupportVectorDrawables() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    fun initFirebase() {
        FirebaseApp.initializeApp(this)
    }

    fun initFresco() {
        // Images download through the component's OkHttp client, and the bitmap memory cache
        // limits come from BitmapMemoryCacheParamsSupplier.
        val config = OkHttpImagePipelineConfigFactory
            .newBuilder(this, appComponent.defaultOkHttpClient())
            .setBitmapMemoryCacheParamsSupplier(BitmapMemoryCacheParamsSupplier(this))
            .build()
        Fresco.initialize(this, config, DraweeConfig.newBuilder().build())
    }

    fun initMaps() {
        JetMapsInitializer().initialize(this)
    }

    fun initRxJava() {
        // Without a handler, RxJava passes errors it cannot deliver to the thread's
        // uncaught-exception handler, which crashes the app; here they are only logged.
        RxJavaPlugins.setErrorHandler { Timber.w(it) }
    }

    fun initThreeTen() = AndroidThreeTen.init(this)

    fun initCyvatixSdk() {
        // The marker and API token identify this integration to the SDK, with device-info headers
        // built by the component.
        appComponent.cyvatixSdk().init(
            context = this,
            clientDeviceInfoHeaderBuilder = appComponent.clientDeviceInfoHeaderBuilder(),
            identificationData = IdentificationData(referrer, token),
            cyvatixAppRegistationParams = CyvatixAppRegistationParams(this)
        )
    }

    fun initDb() {
        // All persistent caches are cleared on each start, before the first call to
        // cyvatixDbManager creates the database manager.
        appComponent.persistentCacheInvalidator().invalidateAll()
        appComponent.cyvatixDbManager() // init database
    }

    /**
     * The flight side's notices (a document about to expire, a search finished in the background)
     * post on the general channel; the document and profile workers run once a day.
     */
    fun initJobs() {
        // Channels exist only from API 26; creating one whose id already exists is allowed and
        // only updates its name, so doing this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel("ru.cyvatix.channel.general", getString(R.string.general_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // what the work library's manifest provider does in a merged manifest
        WorkManager.initialize(this, androidx.work.Configuration.Builder().build())
        // Each worker is keyed by its class name with KEEP, so a request from an earlier launch
        // keeps its schedule instead of being restarted.
        listOf(DocumentValidatingJob::class.java, ProfileActualizeJob::class.java).forEach {
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                it.name, ExistingPeriodicWorkPolicy.KEEP, PeriodicWorkRequest.Builder(it, 1, TimeUnit.DAYS).build()
            )
        }
    }

    fun initStatistics() {
        appComponent.legacyStatistics().init(this)
    }

    fun initHotelsPreferencesObserver() {
        appComponent.hotelsPreferencesObserver().observePreferences()
    }

    fun setUpRegion() {
        appComponent.localeRepository().detectAndApplyRegion()
    }

    @SuppressLint("MissingPermission")
    fun requestSingleLocationUpdate() {
        // Without location permission nothing is requested. The null looper delivers the single
        // network fix on the calling thread's looper, here the main one. Failures, such as a
        // missing provider, are logged instead of thrown.
        if (AndroidUtils.isLocationPermissionGranted(this)) {
            try {
                val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
                locationManager.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER, EmptyLocationListener(), null
                )
            } catch (error: Exception) {
                Timber.tag("handled").w("Something crashed while requesting single location update")
            }
        }
    }

    fun loadIatas() {
        IatasFetcherRepository.fetchIatasForSearchForm(context = this)
        IatasFetcherRepository.fetchNearestIata(context = this)
    }

    fun requireString(name: String): String {
        // getIdentifier returns 0 for an unknown name, getString(0) then throws NotFoundException,
        // and the catch turns that into null.
        val resId = resources.getIdentifier(name, "string", packageName)
        val value = try {
            resources.getString(resId)
        } catch (e: Resources.NotFoundException) {
            null
        }
        // Two separate errors: no such resource, or one that is declared but empty or
        // whitespace-only, so " " fails the second check.
        if (value == null) {
            throw RuntimeException("""<string name="$name">your_value</string> is not found in your resources""")
        }
        if (value.isBlank()) {
            throw RuntimeException("\"$name\" is not initialized in your resources")
        }
        return value
    }
}
