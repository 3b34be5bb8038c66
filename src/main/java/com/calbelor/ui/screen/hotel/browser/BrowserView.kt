/*
 * Lists the calls a presenter makes on the browser screen: rendering a BrowserViewModel state,
 * showing or hiding the help and share controls, share feedback, and an untyped stream of user
 * events.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface BrowserView : MvpView {
    fun bindTo(model: BrowserViewModel)
    fun getEventStream(): Observable<Any>
    fun setHelpVisible(visible: Boolean)
    fun setShareVisible(visible: Boolean)
    fun showInstantAppInstallPrompt()
    fun showShareChooser(model: SharingViewModel)
    fun showShareError()
    fun showShareLoading(visible: Boolean)
}
