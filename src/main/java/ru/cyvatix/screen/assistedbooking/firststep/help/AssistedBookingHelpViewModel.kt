/*
 * Immutable holder of the strings shown on the help screen.
 */
package ru.cyvatix.screen.assistedbooking.firststep.help

class AssistedBookingHelpViewModel(
    val appName: String,
    val airlineName: String,
    val phone: String
)
