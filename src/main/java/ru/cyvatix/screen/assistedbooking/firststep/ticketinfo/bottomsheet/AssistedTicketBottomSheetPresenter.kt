/*
 * Builds the ticket rows synchronously whenever a view attaches and hands them to that view at
 * once, so each attach reloads the list.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet

import ru.cyvatix.mvp.util.BasePresenter

class AssistedTicketBottomSheetPresenter(
    private val interactor: AssistedTicketBottomSheetInteractor
) : BasePresenter<AssistedTicketBottomSheetView>() {

    override fun attachView(view: AssistedTicketBottomSheetView) {
        super.attachView(view)
        view.setData(interactor.loadData())
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
    }
}
