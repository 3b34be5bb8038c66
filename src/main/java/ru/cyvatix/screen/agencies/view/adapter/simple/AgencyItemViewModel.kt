/*
 * Holds what one simple agency row shows and the keys its click event carries.
 */
package ru.cyvatix.screen.agencies.view.adapter.simple

class AgencyItemViewModel(
    val agencyName: String,
    val gateKey: String,
    val termKey: String,
    val hasMobileVersion: Boolean,
    val price: Long,
    val passengersCount: Int
)
