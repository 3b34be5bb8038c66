/*
 * Defines the view contract of the share bottom sheet: it emits taps as ViewAction events, shows a
 * list of app entries, and shows a toast once the link is copied.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import android.graphics.drawable.Drawable
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface SharingBottomSheetMvpView : MvpView {
    fun getViewActions(): Observable<ViewAction>
    fun bindTo(apps: List<AppInfo>)
    fun showHotelLinkCopiedToClipboardToast()

    data class AppInfo(
        val packageName: String,
        val icon: Drawable,
        val name: CharSequence)

    sealed class ViewAction {
        // The presenter passes app to setPackage, so it must be a package name.
        data class AppClicked(val app: String) : ViewAction()
        object MoreClicked : ViewAction()
        object CopyToClipboardClicked : ViewAction()
    }
}
