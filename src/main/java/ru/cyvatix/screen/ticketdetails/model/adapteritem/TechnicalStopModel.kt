/*
 * Pairs an airport id with an optional airport name for a stop.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TechnicalStopModel(val airportId: String, val airportName: String?)
