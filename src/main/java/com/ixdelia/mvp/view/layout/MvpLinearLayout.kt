/*
 * Gives a LinearLayout a presenter that holds mvpView only while the layout is attached to a
 * window. In the layout editor it is never handed over.
 */
package com.ixdelia.mvp.view.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ixdelia.mvp.MvpPresenter
import com.ixdelia.mvp.MvpView

/**
 * The presenter drives this layout while it is attached to a window.
 */
abstract class MvpLinearLayout<V : MvpView, P : MvpPresenter<in V>>(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Created once, on first access, by createPresenter, without synchronization.
     */
    val presenter: P by lazy(LazyThreadSafetyMode.NONE) { createPresenter() }

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    open val mvpView: V get() = this as V

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            // The same presenter gets the view again on each attach, so the layout can be detached
            // and reattached.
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
