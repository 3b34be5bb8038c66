/*
 * Builds host and domain strings from the running package, the device type and the default
 * locale's country. getHost puts the device type from DeviceInfoUtils in front of getDomain, and
 * adds an sdk segment when the package is neither known app. getDomain picks the app label from
 * the package name and appends the lowercased country.
 */
package ru.cyvatix.core.utils

import android.content.Context

import androidx.annotation.Keep

import java.util.Locale

@Keep
object CoreDefined {
    const val IXDELIA_PACKAGE_NAME = "com.ixdelia"
    const val CYVATIX_PACKAGE_NAME = "ru.cyvatix"
    const val APP_IXDELIA = "ixdelia"
    const val APP_CYVATIX = "cyvatix"
    const val SDK = "sdk"
    const val OS_TYPE = "android"
    const val RESPONSE_DEFAULT_CURRENCY = "RUB"

    fun getHost(context: Context): String {
        val devicePlatform = "${DeviceInfoUtils.getDeviceTypeName(context)}.$OS_TYPE"
        val domain = getDomain(context)
        // E.g. a phone running package ru.cyvatix under a Russian default locale gives
        // "phone.android.cyvatix.ru"; an SDK host adds "sdk": "phone.android.sdk.ixdelia.ru".
        return if (isSDK(context)) "$devicePlatform.$SDK.$domain" else "$devicePlatform.$domain"
    }

    fun getDomain(context: Context): String {
        val app = if (isCyvatix(context)) APP_CYVATIX else APP_IXDELIA
        // The country is read from the default locale on every call, so a locale change affects
        // later hosts.
        val country = Locale.getDefault().country.lowercase(Locale.getDefault())
        return "$app.$country"
    }

    fun isCyvatix(context: Context) =
        context.packageName.run { !isNullOrEmpty() && this == CYVATIX_PACKAGE_NAME }

    fun isIxdeLia(context: Context) =
        context.packageName.run { !isNullOrEmpty() && this == IXDELIA_PACKAGE_NAME }

    /**
     * Any package name other than the two constants counts as SDK, and so does an empty one.
     */
    fun isSDK(context: Context) = !isCyvatix(context) && !isIxdeLia(context)
}
