/*
 * Resolves the user's country code from the SIM card, the system locale or the default language,
 * and fetches a geo-IP region from the server. recommendedRegion tries these local sources in that
 * order and stops at the first non-null one. requestGeoIpRegion sends device and app details and
 * emits only the region string from the response. cachedGeoIpRegion is held in an AtomicReference
 * and read by latestGeoIpRegion.
 */
package ru.cyvatix.core.locale

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat

import io.reactivex.Single

import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

import ru.cyvatix.core.GeoIpRegionConsumer
import ru.cyvatix.core.GeoIpRegionMapper
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.api.RegionApi
import ru.cyvatix.core.locale.api.RegionDetailsParams
import ru.cyvatix.core.utils.CoreCyvatixUtils
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.core.utils.DeviceInfoUtils

class RegionProvider(val context: Context) {

    /**
     * Null when the system has no telephony service, in which case simCardRegion returns null.
     */
    val telephonyManager: TelephonyManager?
    val cachedGeoIpRegion = AtomicReference<String?>()

    /**
     * Returns null until something stores a value in cachedGeoIpRegion.
     */
    fun latestGeoIpRegion(): String? = cachedGeoIpRegion.get()

    fun recommendedRegion(): String = simCardRegion() ?: systemRegion() ?: regionFromLanguage()

    init {
        telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)
    }

    // Fallback region guessed from the default locale's language.
    fun regionFromLanguage(): String {
        // Unlisted languages default to RU, and en maps to GB rather than US.
        return when (Locale.getDefault().language) {
            "ru" -> "RU"
            "de" -> "DE"
            "en" -> "GB"
            "fr" -> "FR"
            "it" -> "IT"
            "pl" -> "PL"
            "es" -> "ES"
            "tr" -> "TR"
            "pt" -> "PT"
            "el" -> "GR"
            "th" -> "TH"
            "ko" -> "KR"
            "ja" -> "JP"
            "nl" -> "NL"
            "zh" -> "CN"
            "in", "id" -> "ID"
            "sv" -> "SE"
            "fi" -> "FI"
            "nb", "nn", "no" -> "NO"
            "da" -> "DK"
            "ms" -> "MY"
            "tl", "fil" -> "PH"
            "vi" -> "VN"
            else -> "RU"
        }
    }

    fun simCardRegion(): String? {
        // Upper-cases the ISO code, so de becomes DE; an empty code counts as absent.
        return telephonyManager?.simCountryIso?.toUpperCase()?.takeIf { it.isNotEmpty() }
    }

    fun systemRegion(): String? {
        val country = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0].country
        return if (country.isEmpty()) {
            null
        } else country
    }

    fun requestGeoIpRegion(): Single<String> {
        val params = buildRequestParams()
        // The params are built when this method is called, not on subscription. On success the
        // consumer sees the full response before the mapper reduces it to geoIpRegion, and errors
        // skip both steps.
        return RegionApi.makeService().requestGeoIpRegion(params)
                .doOnSuccess(GeoIpRegionConsumer(this))
                .map(GeoIpRegionMapper)
    }

    fun buildRequestParams(): RegionDetailsParams {
        val applicationName = CoreCyvatixUtils.getApplicationName()
        val appVersionName = CoreCyvatixUtils.getAppVersionName(context)
        val osVersion = Build.VERSION.RELEASE
        val deviceTypeName = DeviceInfoUtils.getDeviceTypeName(context)
        val host = CoreDefined.getHost(context)
        val marker = UserIdentificationPrefs(context).marker
        val resolution = DeviceInfoUtils.getResolution(context)
        // The arguments are positional, so their order must match ClientInfo's parameter order.
        val clientInfo = RegionDetailsParams.ClientInfo(
                null,
                null,
                applicationName,
                appVersionName,
                osVersion,
                deviceTypeName,
                host,
                marker,
                resolution
        )
        return RegionDetailsParams(clientInfo)
    }
}
