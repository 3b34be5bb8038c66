/*
 * Declares what the destination picker screen offers its presenter: it renders a
 * DestinationPickerViewModel and toggles loading, and it sends typed query text and user taps as
 * Rx streams.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DestinationPickerView : MvpView {

    fun bindTo(model: DestinationPickerViewModel)

    fun actionObservable(): Observable<ViewAction>

    fun queryObservable(): Observable<String>

    fun showLoading(loading: Boolean)

    /**
     * Sealed, so a when over the actions can cover every case without an else branch.
     */
    sealed class ViewAction {

        object MapPointClicked : ViewAction()

        data class UserLocationClicked(val coordinates: Coordinates) : ViewAction()

        data class DestinationClicked(val data: DestinationData) : ViewAction()
    }
}
