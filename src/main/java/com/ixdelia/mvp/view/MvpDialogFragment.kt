/*
 * Ties a presenter to the dialog's view: attach in onViewCreated, detach in onDestroyView before
 * the superclass tears the view down.
 */
package com.ixdelia.mvp.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.ixdelia.mvp.MvpPresenter
import com.ixdelia.mvp.MvpView

/**
 * The presenter, built once, drives this dialog while it has a view.
 */
abstract class MvpDialogFragment<V : MvpView, P : MvpPresenter<in V>> : DialogFragment() {

    /**
     * Unsynchronised lazy: the same presenter outlives view recreation and must be first read on
     * one thread.
     */
    val presenter: P by lazy(LazyThreadSafetyMode.NONE) { createPresenter() }

    abstract fun createPresenter(): P

    /**
     * A subclass that does not implement V must override this, or the cast fails at attach.
     */
    @Suppress("UNCHECKED_CAST")
    open val mvpView: V get() = this as V

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(mvpView)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
