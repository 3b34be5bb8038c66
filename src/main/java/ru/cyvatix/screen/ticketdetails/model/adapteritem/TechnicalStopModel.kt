package ru.cyvatix.screen.ticketdetails.model.adapteritem

/**
 * Only the IATA code is required; airportName may be null.
 */
data class TechnicalStopModel(val iata: String, val airportName: String?)
