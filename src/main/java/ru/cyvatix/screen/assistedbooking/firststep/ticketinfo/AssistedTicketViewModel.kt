/*
 * Holds one ticket's price, currency, passenger count, airline code and segment models as an item
 * of the first booking step.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedTicketViewModel(
    var price: Double,
    val currency: String,
    val passengersCount: Int,
    val airlineCode: String,
    val segmentViewModels: MutableList<AssistedSegmentViewModel>
) : AssistedBookingFirstStepItem
