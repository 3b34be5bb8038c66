/*
 * Serializable airline record, such as the one the router hands to AirlineInfoFragment; every
 * field defaults to an empty string rather than null.
 */
package ru.cyvatix.screen.airlines.model

import java.io.Serializable

data class AirlineViewModel(
    val iata: String = "",
    val name: String = "",
    val url: String = "",
    val phone: String = "",
    val feedback: String = "",
    val address: String = "",
    val baggage: String = "",
    val animals: String = "",
    val checkin: String = "",
    val wiki: String = ""
) : Serializable
