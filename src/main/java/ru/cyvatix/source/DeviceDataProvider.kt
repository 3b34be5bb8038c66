/*
 * Gathers device, network, host and user-identification facts behind one object, each read by
 * handing the held Application to a static helper. Every property is a custom getter with no
 * backing field, so connectivity, location, carrier or stored token are fetched again on each
 * access and reflect the moment of the call, not the moment of construction.
 */
package ru.cyvatix.source

import android.app.Application
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Build
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import ru.cyvatix.core.ads.api.entity.Coordinates
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.network.NetworkConnectionType
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.StringUtils
import ru.cyvatix.utils.TelephonyUtils
import ru.cyvatix.utils.http.HttpUtils

class DeviceDataProvider(
        private val application: Application,
        private val clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
) {

    fun getHost(): String = CoreDefined.getHost(application)

    val assets: AssetManager get() = application.assets

    val resources: Resources get() = application.resources

    val isInternetAvailable: Boolean get() = AndroidUtils.isOnline(application)

    val isKitKatOrNewer: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

    val fastLocation: Coordinates? get() = AndroidUtils.getFastLocation(application)

    val infoHeaderValue: String get() = HttpUtils.getInfoHeaderValue(application)

    /**
     * A new UserIdentificationPrefs is built on every read of token or marker, so each read goes
     * back to that store.
     */
    val token: String get() = UserIdentificationPrefs(application).token

    val marker: String get() = UserIdentificationPrefs(application).marker

    val app: Application get() = application

    fun isPhone(): Boolean {
        return AndroidUtils.isPhone(application)
    }

    fun isLandscapeTablet(): Boolean {
        return AndroidUtils.isLandscapeTablet(application)
    }

    /**
     * The key is passed on unchanged, null included, and the builder alone decides the header
     * text.
     */
    fun getDeviceInfo(key: String?): String {
        return clientDeviceInfoHeaderBuilder.build(key)
    }

    /**
     * Only the first proposal type is appended, after a dot, before URL-encoding: if the helper
     * returns M, types ["a", "b"] encode "M.a" and "b" is dropped, while an empty list encodes M
     * alone.
     */
    fun getUrlEncodedMarkerWithSourceAndSubSource(source: String, proposalTypes: List<String>): String {
        val marker = if (proposalTypes.isEmpty()) {
            HttpUtils.getMarkerWithSource(application, source)
        } else {
            HttpUtils.getMarkerWithSource(application, source) + "." + proposalTypes[0]
        }

        return StringUtils.getEncodedString(marker)
    }

    fun googlePlayServicesAvailable(): Boolean {
        return AndroidUtils.checkPlayServices(application)
    }

    fun isAppInstalled(appPackageName: String): Boolean {
        return AndroidUtils.isApplicationInstalled(application.packageManager, appPackageName)
    }

    val networkType: NetworkConnectionType? get() = TelephonyUtils.getNetworkType(application)

    val carrier: String? get() = TelephonyUtils.getNetworkOperatorName(application)
}
