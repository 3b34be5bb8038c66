/*
 * Contract for the help screen, which receives a single view model to render.
 */
package ru.cyvatix.screen.assistedbooking.firststep.help

import com.hannesdorfmann.mosby.mvp.MvpView

interface AssistedBookingHelpView : MvpView {
    fun setData(viewModel: AssistedBookingHelpViewModel)
}
