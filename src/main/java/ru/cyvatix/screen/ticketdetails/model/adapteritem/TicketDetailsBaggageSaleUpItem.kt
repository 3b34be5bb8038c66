/*
 * Holds baggage upsell prices and keys for a ticket details entry; as a plain class, two instances
 * are equal only when identical.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import ru.cyvatix.screen.ticketdetails.BaggageDescription

class TicketDetailsBaggageSaleUpItem(
    val priceDelta: Long,
    val price: Long,
    val passengersCount: Int,
    val agencyName: String,
    val baggageDescription: BaggageDescription,
    val gateKey: String,
    val termsKey: String
) : TicketDetailsItem
