/*
 * Maps a network connection type to a statistics label; only 3G and Wi-Fi have their own labels,
 * and any other type, null included, gives "unknown".
 */
package ru.cyvatix.statistics.converter

import ru.cyvatix.network.NetworkConnectionType

object NetworkTypeConverter : Converter<NetworkConnectionType, String> {
    fun convert(type: NetworkConnectionType?) = when (type) {
        NetworkConnectionType.MOBILE_3G -> "3g"
        NetworkConnectionType.WIFI -> "Wi-Fi"
        else -> "unknown"
    }

}
