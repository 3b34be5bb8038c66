/*
 * Declares the graph that DaggerAssistedBookingComponent builds for one assisted-booking flow. It
 * exposes the repository and one factory method for each screen's subcomponent.
 */
package ru.cyvatix.screen.assistedbooking.di

import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepComponent
import ru.cyvatix.screen.assistedbooking.firststep.help.AssistedBookingHelpComponent
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet.AssistedTicketBottomSheetComponent
import ru.cyvatix.screen.assistedbooking.loading.AssistedLoadingComponent
import ru.cyvatix.screen.assistedbooking.payment.PaymentComponent

interface AssistedBookingComponent {

    /**
     * ComponentStorageFragment saves and restores this repository's state through the
     * instance-state bundle.
     */
    val assistedBookingRepository: AssistedBookingRepository

    /**
     * Each add call returns a child component for one screen. ComponentStorageFragment calls only
     * addFirstComponent, once per onCreate.
     */
    fun addFirstComponent(): AssistedBookingFirstStepComponent
    fun addPaymentComponent(): PaymentComponent
    fun addAssistedComponent(): AssistedLoadingComponent
    fun addHelpComponent(): AssistedBookingHelpComponent
    fun addTicketBottomSheetComponent(): AssistedTicketBottomSheetComponent
}
