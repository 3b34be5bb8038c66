/*
 * Records install statistics at app launch. It stores the first-launch time, then, unless saved
 * flags show they already succeeded, loads the AppsFlyer conversion map into user properties and
 * reports the install to the tracking server. Both jobs run on the io scheduler and deliver on the
 * ui scheduler. Each persisted flag is set only on success, so a failed job is tried again on a
 * later launch, while errors are only logged.
 */
package ru.cyvatix.api.mobiletracking

import android.app.Application
import android.os.Build

import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Completable

import ru.cyvatix.api.RetryRx2Func
import ru.cyvatix.api.mobiletracking.params.MobileTrackingParams
import ru.cyvatix.api.mobiletracking.stats.AppInstallStatsInteractor
import ru.cyvatix.repositories.appsflyer.AppsflyerRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.ClientInfoUtils

import timber.log.Timber

class AppInstallTracker(
    val appsFlyer: AppsFlyer,
    val appBuildInfo: AppBuildInfo,
    val appsflyerRepository: AppsflyerRepository,
    val deviceDataProvider: DeviceDataProvider,
    val statsPrefsRepository: StatsPrefsRepository,
    val mobileTrackingService: MobileTrackingService,
    val application: Application,
    val rxSchedulers: RxSchedulers,
    val statsInteractor: AppInstallStatsInteractor
) {

    fun trackLaunch() {
        // This runs before the AppsFlyer load because handleConversionMapLoaded passes
        // firstLaunchTime on.
        statsPrefsRepository.saveFirstLaunchTime()
        if (!statsPrefsRepository.isAppsflyerTracked) {
            appsflyerRepository.loadConversionMap()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe({ handleConversionMapLoaded(it) }, { Timber.e(it) })
        }

        if (!statsPrefsRepository.isFirstLaunchTracked) {
            trackInstall()
                .retry(RetryRx2Func())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe({ statsPrefsRepository.isFirstLaunchTracked = true }, { Timber.e(it) })
        }
    }

    /**
     * SDK builds send only the device info header; other builds post full parameters with
     * AppsFlyer ids and client info.
     */
    private fun trackInstall(): Completable =
        if (appBuildInfo.appType == BuildInfo.AppType.SDK) {
            mobileTrackingService.trackNewSdkInstall(deviceDataProvider.getDeviceInfo(null))
        } else {
            mobileTrackingService.trackNewInstall(createMobileTrackingParams())
        }

    private fun handleConversionMapLoaded(conversionMap: Map<String, String>) {
        // Checked again because the flag may have changed since trackLaunch looked, as when a
        // second trackLaunch call started another load that finished first.
        if (!statsPrefsRepository.isAppsflyerTracked) {
            Timber.i("Appsflyer info loaded")
            statsInteractor.addAppsFlyerInstalledUserProperties(
                conversionMap,
                statsPrefsRepository.firstLaunchTime
            )
            statsPrefsRepository.isAppsflyerTracked = true
        }
    }

    /**
     * The package name serves as the AppsFlyer app id and the device model as the device type.
     */
    private fun createMobileTrackingParams(): MobileTrackingParams =
        MobileTrackingParams.Builder()
            .appsflyerAppId(application.packageName)
            .appsflyerDeviceId(appsFlyer.appsFlyerUID)
            .clientInfo(ClientInfoUtils.createClientInfoWithToken())
            .deviceType(Build.MODEL)
            .build()
}
