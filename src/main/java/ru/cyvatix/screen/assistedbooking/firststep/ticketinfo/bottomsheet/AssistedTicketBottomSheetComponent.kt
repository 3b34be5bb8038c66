/*
 * Supplies the bottom sheet's presenter, which the fragment obtains through its hosting activity.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet

interface AssistedTicketBottomSheetComponent {

    fun getPresenter(): AssistedTicketBottomSheetPresenter
}
