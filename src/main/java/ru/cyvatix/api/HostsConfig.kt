/*
 * Holds the flight engine host name given at construction and returns it unchanged.
 */
package ru.cyvatix.api

class HostsConfig(
    private val flightEngineHost: String
) {
    fun getFlightEngineHost(): String = flightEngineHost
}
