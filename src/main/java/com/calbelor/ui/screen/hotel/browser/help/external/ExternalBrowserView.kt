/*
 * Declares what the presenter needs from the dialog: a stream of user actions and a way to close
 * it.
 */
package com.calbelor.ui.screen.hotel.browser.help.external

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface ExternalBrowserView : MvpView {

    val viewActions: Observable<ViewAction>

    fun dismiss()

    sealed class ViewAction {
        object OnConfirmClicked : ViewAction()
        object OnCancelClicked : ViewAction()
        object OnDismissed : ViewAction()
    }
}
