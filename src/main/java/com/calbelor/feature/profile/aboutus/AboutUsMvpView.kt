/*
 * Contract between the about-us fragment and its presenter: a single stream of user actions,
 * currently holding only LicenseClicked.
 */
package com.calbelor.feature.profile.aboutus

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface AboutUsMvpView : MvpView {
    fun observeViewActions(): Observable<ViewAction>

    sealed class ViewAction {
        object LicenseClicked : ViewAction()
    }
}
