/*
 * Holds the whole payload a deeplink lookup returns: the ticket, tariffs and passengers, airport
 * and airline tables keyed by string, and the identifiers that the booking calls in
 * AssistedBookingService take as query parameters.
 */
package ru.cyvatix.api.assistedbooking

data class AssistedBookingInfoResponse(val ticket: AssistedBookingTicket,
                                       val tariffs: List<AssistedBookingTariff>,
                                       val passengers: AssistedBookingPassengers,
                                       val airports: Map<String, AssistedBookingAirport>,
                                       val airlines: Map<String, AssistedBookingAirline>,
                                       val clickFuzzyId: String,
                                       val strClickFuzzyId: String,
                                       val gateInfo: AssistedGateInfo,
                                       val proposalId: Long,
                                       val searchId: String)
