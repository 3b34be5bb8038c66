/*
 * Holds the display data for one subscribed ticket and answers list-diff questions about it. Rows
 * match by ticketHash, and their content matches only when every field passes the hand-written
 * equals. On a change, the payload passed on is the new item itself.
 */
package ru.cyvatix.screen.subscriptions.model.legacy

import ru.cyvatix.core.utils.FlightNumber
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem

class TicketSubscriptionViewModel(
    val ticketHash: String,
    val segments: List<SegmentViewModel>,
    val price: Long,
    val priceDelta: Long,
    val passengersCount: Int,
    val flightNumbers: List<FlightNumber>,
    var isActual: Boolean,
    var departDatePassed: Boolean,
    var isDisappearedFromResult: Boolean,
    val isOpenJaw: Boolean,
    val availableSeatsCount: Int?
) : SubscriptionItem {
    /**
     * Rows count as the same item only when both are tickets with equal ticketHash, so a price
     * change on the same hash is a content change, not a new row.
     */
    override fun isSameItem(item: SubscriptionItem) =
        item is TicketSubscriptionViewModel && ticketHash == item.ticketHash

    /**
     * Uses the overridden equals, so a difference in any field, including the mutable flags, makes
     * the content differ.
     */
    override fun isSameContent(item: SubscriptionItem) = this == item

    /**
     * Hands over the new item so the receiver can rebind from it; any non-ticket item gives null.
     */
    override fun getChangePayload(item: SubscriptionItem): Any? =
        if (item is TicketSubscriptionViewModel) item else null

    /**
     * segments and flightNumbers compare as lists, so element order and each element's own equals
     * decide the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketSubscriptionViewModel) return false

        if (ticketHash != other.ticketHash) return false
        if (segments != other.segments) return false
        if (price != other.price) return false
        if (priceDelta != other.priceDelta) return false
        if (passengersCount != other.passengersCount) return false
        if (flightNumbers != other.flightNumbers) return false
        if (isActual != other.isActual) return false
        if (departDatePassed != other.departDatePassed) return false
        if (isDisappearedFromResult != other.isDisappearedFromResult) return false
        if (isOpenJaw != other.isOpenJaw) return false
        if (availableSeatsCount != other.availableSeatsCount) return false

        return true
    }

    /**
     * Must fold in the same fields as equals. isActual, departDatePassed and
     * isDisappearedFromResult are vars, so changing them after the object is used as a hash key
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = ticketHash.hashCode()
        result = 31 * result + segments.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + priceDelta.hashCode()
        result = 31 * result + passengersCount
        result = 31 * result + flightNumbers.hashCode()
        result = 31 * result + (if (isActual) 1 else 0)
        result = 31 * result + (if (departDatePassed) 1 else 0)
        result = 31 * result + (if (isDisappearedFromResult) 1 else 0)
        result = 31 * result + (if (isOpenJaw) 1 else 0)
        // A null seat count contributes 0.
        result = 31 * result + (availableSeatsCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TicketSubscriptionViewModel(ticketHash=$ticketHash, segments=$segments, price=$price, priceDelta=$priceDelta, passengersCount=$passengersCount, flightNumbers=$flightNumbers, isActual=$isActual, departDatePassed=$departDatePassed, isDisappearedFromResult=$isDisappearedFromResult, isOpenJaw=$isOpenJaw, availableSeatsCount=$availableSeatsCount)"
    }
}
