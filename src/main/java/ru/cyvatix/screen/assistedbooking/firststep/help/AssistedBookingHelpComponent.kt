/*
 * Supplies the help screen's presenter, which the fragment takes from the hosting activity.
 */
package ru.cyvatix.screen.assistedbooking.firststep.help

interface AssistedBookingHelpComponent {

    val presenter: AssistedBookingHelpPresenter
}
