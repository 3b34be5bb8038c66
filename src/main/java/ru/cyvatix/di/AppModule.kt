/*
 * Dagger module that builds the app-wide graph from the Application: platform services, preference
 * files, repositories over API services, navigation and permission helpers, feature-flag storage
 * and Rx schedulers. Every provider except provideUnitSystemFormatter is @AppScope, so Dagger
 * creates one instance per scoped component and hands the same object to all its injectees. For
 * example, ProfileStorage and AppCrashHandler receive the same SharedPreferences, and MrButler
 * gets the same PermissionsActivityDelegate that other injectees get. Arguments not provided here,
 * such as API services and AsRemoteConfigRepository, must come from elsewhere in the graph. The
 * class and two of its providers are open, so a subclass can replace those bindings.
 */
package ru.cyvatix.di

import android.app.Application
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources

import androidx.work.WorkManager

import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.memoryleaks.MemoryLeaksTracker
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.NavigatorHolder
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.distance.UnitSystemFormatter
import com.ixdelia.utils.rx.AppRxSchedulers
import com.ixdelia.utils.rx.RxSchedulers

import dagger.Module
import dagger.Provides

import ru.cyvatix.BusProvider
import ru.cyvatix.api.authorization.AuthService
import ru.cyvatix.api.buy.BuyApi
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdImpl
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdStub
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.AppPreferencesImpl
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.auth.AuthRepository
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.plane.PlaneImageCacher
import ru.cyvatix.repositories.profile.BoomerangPromoRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.scripts.GateScriptsRepository
import ru.cyvatix.screen.auth.SocialNetworksLocator
import ru.cyvatix.ui.AsAppRouter
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.AppCrashHandler
import ru.cyvatix.utils.email.EmailIntentWrapper

import timber.log.Timber

@Module
open class AppModule {

    @Provides
    @AppScope
    fun provideAssets(app: Application): AssetManager = app.assets

    @Provides
    @AppScope
    fun provideResources(app: Application): Resources = app.resources

    @Provides
    @AppScope
    fun provideContentResolver(app: Application): ContentResolver = app.contentResolver

    @Provides
    @AppScope
    fun provideNotificationManager(app: Application): NotificationManager =
        app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Provides
    @AppScope
    open fun provideSharedPreferences(app: Application, appPreferences: AppPreferences): SharedPreferences {
        // The "ru.cyvatix" file is shared through this one scoped instance by ProfileStorage and
        // AppCrashHandler. Changing the name points them at a different, empty file.
        return app.getSharedPreferences("ru.cyvatix", Context.MODE_PRIVATE)
    }

    /**
     * AppPreferencesImpl is bound under the AppPreferences interface, and BoomerangPromoRepository
     * receives this same scoped instance.
     */
    @Provides
    @AppScope
    open fun provideAppPreferences(app: Application): AppPreferences = AppPreferencesImpl(app)

    @Provides
    @AppScope
    fun provideAppCrashHandler(preferences: SharedPreferences): AppCrashHandler {
        // The default uncaught-exception handler is read when Dagger first builds this scoped
        // instance, so AppCrashHandler gets whatever handler is installed at that moment. A
        // handler installed later is not seen here.
        return AppCrashHandler(preferences, Thread.getDefaultUncaughtExceptionHandler())
    }

    /**
     * The bus comes from BusProvider.getInstance() rather than a constructor, so Dagger does not
     * control how it is created, only that this scope binds that one result.
     */
    @Provides
    @AppScope
    fun provideEventBus(): BusProvider = BusProvider.getInstance()

    @Provides
    @AppScope
    fun provideSearchingImageCacher(app: Application): PlaneImageCacher = PlaneImageCacher(app)

    @Provides
    @AppScope
    fun provideAuthStorage(prefs: SharedPreferences): ProfileStorage = ProfileStorage(prefs)

    /**
     * Each repository here wraps a single API service supplied by the graph, and the scope keeps
     * one repository per service for the component's lifetime.
     */
    @Provides
    @AppScope
    fun provideAuthRepository(authService: AuthService): AuthRepository = AuthRepository(authService)

    @Provides
    @AppScope
    fun provideBuyRepository(buyService: BuyApi.Service): BuyRepository = BuyRepository(buyService)

    @Provides
    @AppScope
    fun provideProfileRepository(profileService: ProfileService): ProfileRepository =
        ProfileRepository(profileService)

    @Provides
    @AppScope
    fun provideFirebaseInstanceId(buildInfo: AppBuildInfo): FirebaseInstanceIdInterface {
        // SDK builds get the stub, and every other AppType gets FirebaseInstanceIdImpl. The choice
        // is made once, when the scoped instance is first created.
        return if (buildInfo.appType == BuildInfo.AppType.SDK) {
            FirebaseInstanceIdStub()
        } else {
            FirebaseInstanceIdImpl()
        }
    }

    @Provides
    @AppScope
    fun provideUserIdentificationPrefs(app: Application): UserIdentificationPrefs {
        return UserIdentificationPrefs(app)
    }

    @Provides
    @AppScope
    fun provideSocialNetworksLocator(): SocialNetworksLocator = SocialNetworksLocator()

    @Provides
    @AppScope
    fun provideDevSettings(app: Application): DevSettings = DevSettings(app)

    /**
     * AsAppRouter is given a lambda that logs each string it receives at info level under the
     * "navigation" Timber tag.
     */
    @Provides
    @AppScope
    fun provideAppRouter(): AppRouter = AsAppRouter { Timber.tag("navigation").i(it) }

    @Provides
    @AppScope
    fun provideNavigatorHolder(): NavigatorHolder = NavigatorHolder()

    @Provides
    @AppScope
    fun providePermissionsDelegate(): PermissionsActivityDelegate = PermissionsActivityDelegate()

    /**
     * MrButler takes the scoped delegate from providePermissionsDelegate, so it and any other
     * injectee of PermissionsActivityDelegate share one object. The trailing lambda logs messages
     * under the "permissions" tag.
     */
    @Provides
    @AppScope
    fun provideMrButler(permissionsDelegate: PermissionsActivityDelegate): MrButler = MrButler(permissionsDelegate) {
        Timber.tag("permissions").i(it)
    }

    /**
     * No explicit return type is given, so the binding key is the inferred concrete type
     * MemoryLeaksTracker.
     */
    @Provides
    @AppScope
    fun provideMemoryLeaksTracker() = MemoryLeaksTracker()

    @Provides
    @AppScope
    fun provideWorkManager(): WorkManager = WorkManager.getInstance()

    @Provides
    @AppScope
    fun provideRegionProvider(app: Application): RegionProvider = RegionProvider(app)

    @Provides
    @AppScope
    fun provideFeatureFlagsOverriddenValueStorage(app: Application): FeatureFlagsOverriddenValueStorage {
        return FeatureFlagsOverriddenValueStorage(app)
    }

    @Provides
    @AppScope
    fun provideFeatureFlagsDefaultValueStorage(app: Application): FeatureFlagsDefaultValueStorage {
        return FeatureFlagsDefaultValueStorage(app)
    }

    /**
     * Both storages are scoped, so the repository reads overrides and defaults through the same
     * storage objects that other injectees of those types receive.
     */
    @Provides
    @AppScope
    fun provideFeatureFlagsRepository(
        overriddenStorage: FeatureFlagsOverriddenValueStorage,
        defaultStorage: FeatureFlagsDefaultValueStorage
    ): FeatureFlagsRepository {
        return FeatureFlagsRepository(overriddenStorage, defaultStorage)
    }

    /**
     * The repository combines the profile service, the scoped AppPreferences, remote config and
     * the locale repository. Only ProfileService and AppPreferences are bound in this module.
     */
    @Provides
    @AppScope
    fun provideBoomerangPromoRepository(
        service: ProfileService,
        prefs: AppPreferences,
        remoteConfig: AsRemoteConfigRepository,
        localeRepository: LocaleRepository
    ): BoomerangPromoRepository = BoomerangPromoRepository(service, prefs, remoteConfig, localeRepository)

    @Provides
    @AppScope
    fun provideGateScriptsRepository(
        application: Application,
        mobileInfoService: MobileInfoApi.Service,
        rxSchedulers: RxSchedulers
    ): GateScriptsRepository {
        // Gate scripts keep their own preference file, separate from the app-wide "ru.cyvatix"
        // one. Clearing either file leaves the other intact.
        val preferences = application.getSharedPreferences("gate_scripts", Context.MODE_PRIVATE)
        return GateScriptsRepository(mobileInfoService, preferences, rxSchedulers)
    }

    /**
     * There is no scope annotation here, so each injection builds a new formatter over
     * application.resources as they are at that time.
     */
    @Provides
    fun provideUnitSystemFormatter(application: Application): UnitSystemFormatter {
        return UnitSystemFormatter(application.resources)
    }

    /**
     * AppRxSchedulers is a Kotlin object, so every caller gets that one object whether or not the
     * binding is scoped.
     */
    @Provides
    @AppScope
    fun provideRxSchedulers(): RxSchedulers = AppRxSchedulers

    /**
     * The injected wrapper is returned itself, upcast to FeedbackEmailComposer, rather than
     * wrapped in a new object.
     */
    @Provides
    @AppScope
    fun provideEmailComposer(emailIntentWrapper: EmailIntentWrapper): FeedbackEmailComposer = emailIntentWrapper

}
