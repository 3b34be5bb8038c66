package com.calbelor.analytics

import android.content.Context
import android.net.ConnectivityManager

/**
 * The device's current network, as the analytics events report it.
 */
object Connectivity {

    /**
     * "none" without a connected network, else the network's type in lower case, e.g. "wifi" or
     * "mobile".
     */
    fun getNetwork(context: Context): String {
        val info = connectivityManager(context).activeNetworkInfo?.takeIf { it.isConnected }
        return info?.typeName?.lowercase() ?: "none"
    }

    fun isNetworkAvailable(context: Context): Boolean =
        connectivityManager(context).activeNetworkInfo?.isConnected == true

    private fun connectivityManager(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
