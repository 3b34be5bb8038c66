/*
 * Contract between the guests picker screen and its presenter: the view renders GuestsData and
 * emits either apply clicks or edited data as actions.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import com.calbelor.sdk.model.params.GuestsData
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface GuestsPickerMvpView : MvpView {

    sealed class Action {
        object ApplyClicked : Action()
        data class GuestsDataChanged(val data: GuestsData) : Action()
    }

    fun bindTo(data: GuestsData)

    fun observeActions(): Observable<Action>
}
