/*
 * Click on an agency item, with gate and terms keys and two positions.
 */
package ru.cyvatix.otto_events.ticket

class AgencyItemClickedEvent(
    val gateKey: String,
    val termsKey: String,
    val indexInAgencies: Int,
    val itemInAgencyRow: Int,
)
