/*
 * Keeps the search form's guest data in sync with the picker: each edit from the view is written
 * to the interactor, and an apply click closes the picker through the router.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import com.calbelor.ui.screen.searchform.nested.SearchFormRouter
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.ixdelia.mvp.presenter.BasePresenter

class GuestsPickerPresenter(
    private val dataInteractor: SearchFormDataInteractor,
    private val router: SearchFormRouter,
) : BasePresenter<GuestsPickerMvpView>() {

    override fun attachView(view: GuestsPickerMvpView) {
        super.attachView(view)
        // The action subscription lasts until detach; the view is then filled from the
        // interactor's latest guests data.
        subscribeUntilDetach(view.observeActions(), ::processViewAction)
        view.bindTo(dataInteractor.latestData.guestsData)
    }

    fun processViewAction(action: GuestsPickerMvpView.Action) {
        when (action) {
            is GuestsPickerMvpView.Action.GuestsDataChanged -> {
                dataInteractor.updateData(action.data)
            }
            is GuestsPickerMvpView.Action.ApplyClicked -> {
                router.closeGuestsPicker()
            }
        }
    }
}
