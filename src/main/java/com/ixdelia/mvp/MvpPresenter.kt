package com.ixdelia.mvp

/**
 * Drives a view between attachView and detachView.
 */
interface MvpPresenter<V : MvpView> {

    fun attachView(view: V)

    fun detachView()
}
