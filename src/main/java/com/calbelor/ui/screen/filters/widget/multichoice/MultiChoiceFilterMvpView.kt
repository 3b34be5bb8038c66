/*
 * Ties a presenter to the filter view's window lifecycle. The presenter is built on first use,
 * gets the view when the widget is attached, and lets it go before the widget finishes detaching.
 * Layout-editor previews skip both steps.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import android.content.Context
import android.util.AttributeSet
import com.ixdelia.mvp.MvpPresenter
import com.ixdelia.mvp.MvpView
import kotlin.LazyThreadSafetyMode

abstract class MultiChoiceFilterMvpView<V : MvpView, P : MvpPresenter<in V>>(
    context: Context,
    attrs: AttributeSet
) : MultiChoiceFilterView(context, attrs) {

    /**
     * NONE drops the lazy lock, so the first access has to come from one thread, normally the UI
     * thread on attach.
     */
    val presenter: P by lazy(LazyThreadSafetyMode.NONE) { createPresenter() }

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    open val mvpView: V get() = this as V

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout editor draws views without a running app, so no presenter is touched there.
        if (!isInEditMode) {
            presenter.attachView(mvpView)
        }
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            presenter.detachView()
        }
        super.onDetachedFromWindow()
    }
}
