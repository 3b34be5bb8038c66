/*
 * Contract between the root search form screen and its presenter: the view renders search
 * parameters and reports its own events as a stream.
 */
package com.calbelor.ui.screen.searchform.root

import com.calbelor.sdk.model.SearchParams
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface RootSearchFormMvpView : MvpView {
    fun bindTo(searchParams: SearchParams)
    fun observeViewActions(): Observable<ViewAction>

    sealed class ViewAction {
        object ViewCreated : ViewAction()
    }
}
