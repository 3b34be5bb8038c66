/*
 * Value data class pairing iata and number strings, with equality by content.
 */
package ru.cyvatix.core.utils

data class FlightNumber(val iata: String, val number: String)
