/*
 * Holds the type, text, city name and IATA code of a transfer hint.
 */
package ru.cyvatix.screen.ticketdetails.model

data class TransferHintModel(
    val type: String,
    val text: String,
    val cityName: String,
    val iata: String
)
