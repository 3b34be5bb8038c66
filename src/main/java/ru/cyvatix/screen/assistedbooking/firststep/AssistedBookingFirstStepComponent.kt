/*
 * Gives the first-step fragment its presenter, which may be null.
 */
package ru.cyvatix.screen.assistedbooking.firststep

interface AssistedBookingFirstStepComponent {
    fun getPresenter(): AssistedBookingFirstStepPresenter?
}
