/*
 * Reads the connection state and the carrier name from system services. getNetworkType maps the
 * active network to the app's connection kinds and returns null without a manager, an active
 * network or a connection. Every mobile network counts as MOBILE_3G.
 */
package ru.cyvatix.utils

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

import ru.cyvatix.network.NetworkConnectionType

object TelephonyUtils {

    /**
     * The kind of the active connection; null when offline.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): NetworkConnectionType? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo ?: return null
        if (!info.isConnected) {
            return null
        }
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkConnectionType.WIFI
            ConnectivityManager.TYPE_MOBILE -> NetworkConnectionType.MOBILE_3G
            else -> NetworkConnectionType.UNKNOWN
        }
    }

    @JvmStatic
    fun getNetworkOperatorName(context: Context): String? =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
}
