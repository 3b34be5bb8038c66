/*
 * Holds an airline's name, contacts, code and flight number as one ticket details entry, with
 * value equality over all five fields.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

class TicketDetailsAirlineInfoItem : TicketDetailsItem {
    var name: String? = null
    var siteUrl: String? = null
    var phone: String? = null
    var airlineCode: String? = null
    var flightNumber: String? = null

    /**
     * Fields are compared in declaration order, stopping at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketDetailsAirlineInfoItem) return false
        return name == other.name &&
            siteUrl == other.siteUrl &&
            phone == other.phone &&
            airlineCode == other.airlineCode &&
            flightNumber == other.flightNumber
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with null as 0, so an all-null
     * item gives 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (siteUrl?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (airlineCode?.hashCode() ?: 0)
        result = 31 * result + (flightNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TicketDetailsAirlineInfoItem(name=$name, siteUrl=$siteUrl, phone=$phone, airlineCode=$airlineCode, flightNumber=$flightNumber)"
    }
}
