package ru.cyvatix.api

/**
 * Holds the flight engine host; nothing here checks its value.
 */
class HostsConfig(
    val flightEngineHost: String
)
