/*
 * Stats event pairing a country code with its number of airports.
 */
package ru.cyvatix.otto_events.stats

class CountrySearchOpenedEvent(
    val countryCode: String,
    val airportsNumber: Int,
)
