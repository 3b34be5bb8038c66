/*
 * Enumerates three connection kinds: WIFI, MOBILE_3G and UNKNOWN, with ordinals zero to two.
 */
package ru.cyvatix.network

enum class NetworkConnectionType {
    WIFI, MOBILE_3G, UNKNOWN
}
