/*
 * Reports carrier details from TelephonyManager and the kind of active connection from
 * ConnectivityManager. It returns null when a service, permission or value is unavailable, and it
 * reads operator values again on each call instead of caching them.
 */
package com.ixdelia.utils.network

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

class NetworkInfo(context: Context) {
    private val applicationContext = context.applicationContext
    private val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
    private val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)

    fun carrierName(): String? = telephonyManager?.networkOperatorName

    /**
     * networkOperator holds the country code in its first three digits and the network code after
     * them. Strings shorter than five characters count as absent, and "310260" gives "310".
     */
    fun mobileCountryCode(): String? = telephonyManager?.networkOperator?.let { oper ->
        if (oper.length < 5) return@let null
        oper.substring(0, 3)
    }

    fun mobileNetworkCode(): String? = telephonyManager?.networkOperator?.let { oper ->
        if (oper.length < 5) return@let null
        // Takes everything after the country code, so two- and three-digit network codes both
        // work: "310260" gives "260".
        oper.substring(3)
    }

    @SuppressLint("MissingPermission")
    fun network(): String? {
        // Returns null before querying ConnectivityManager when ACCESS_NETWORK_STATE is not
        // granted, which is why the MissingPermission lint warning is suppressed.
        if (PermissionChecker.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_NETWORK_STATE) != PermissionChecker.PERMISSION_GRANTED) return null
        val cm = connectivityManager ?: return null
        // API 23 and up read the NetworkCapabilities of the active network. Older versions fall
        // back to the deprecated NetworkInfo type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return null
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                // Wi-Fi is checked first, so a network with both transports reports "wifi". Any
                // cellular link is labelled "3g" whatever its generation.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "3g"
                else -> null
            }
        } else {
            @Suppress("DEPRECATION")
            val info = cm.activeNetworkInfo ?: return null
            @Suppress("DEPRECATION")
            return when (info.type) {
                ConnectivityManager.TYPE_WIFI -> "wifi"
                ConnectivityManager.TYPE_MOBILE -> "3g"
                else -> null
            }
        }
    }
}
