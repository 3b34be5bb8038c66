/*
 * Drives the help screen: on attach it pushes the interactor's data into the view, and it forwards
 * call taps to the router.
 */
package ru.cyvatix.screen.assistedbooking.firststep.help

import ru.cyvatix.mvp.util.BasePresenter

class AssistedBookingHelpPresenter(
    private val interactor: AssistedBookingHelpInteractor,
    private val router: AssistedBookingHelpRouter,
) : BasePresenter<AssistedBookingHelpView>() {

    override fun attachView(view: AssistedBookingHelpView) {
        super.attachView(view)
        view.setData(interactor.getViewModel())
    }

    fun phoneClicked(phoneNumber: String) {
        router.openDialer(phoneNumber)
    }
}
