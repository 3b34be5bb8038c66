/*
 * Holds an agency's contact details as one ticket details entry, filled by assigning its nullable
 * fields after construction; the overrides give value equality across all six fields.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

class TicketDetailsAgencyInfoItem : TicketDetailsItem {
    var agencyName: String? = null
    var agencyCode: String? = null
    var siteUrl: String? = null
    var workingHours: String? = null
    var emails: List<String>? = null
    var phones: List<String>? = null

    /**
     * Lists compare element by element, so separately built items with equal content match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketDetailsAgencyInfoItem) return false
        return agencyName == other.agencyName &&
            agencyCode == other.agencyCode &&
            siteUrl == other.siteUrl &&
            workingHours == other.workingHours &&
            emails == other.emails &&
            phones == other.phones
    }

    /**
     * Null fields count as 0, so an all-null item hashes to 0; reassigning a field changes the
     * hash.
     */
    override fun hashCode(): Int {
        var result = agencyName?.hashCode() ?: 0
        result = 31 * result + (agencyCode?.hashCode() ?: 0)
        result = 31 * result + (siteUrl?.hashCode() ?: 0)
        result = 31 * result + (workingHours?.hashCode() ?: 0)
        result = 31 * result + (emails?.hashCode() ?: 0)
        result = 31 * result + (phones?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TicketDetailsAgencyInfoItem(agencyName=$agencyName, agencyCode=$agencyCode, " +
            "siteUrl=$siteUrl, workingHours=$workingHours, emails=$emails, phones=$phones)"
    }
}
