/*
 * Binds a ShimmerableTextIconItem to a toggle button and, while the item's state is LOADING, lets
 * a ValueAnimator given from outside drive the view's alpha. create() inflates the view and hands
 * it that animator. bindTo() must come after create(), because it reads the lateinit animator.
 */
package com.calbelor.ui.screen.filters.widget.toggle.item

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.getFloatDimension

/**
 * A toggle with an icon whose option is still loading: it pulses with the group's shared animator
 * until its state is known.
 */
class ShimmerableTextIconToggleItemView(context: Context, attrs: AttributeSet) : CompoundButton(context, attrs),
    ItemView<ToggleItemModel.ShimmerableTextIconItem> {

    private lateinit var animator: ValueAnimator

    /**
     * Maps the animated value 0..1 to alpha 0.3..1.0, so 0.5 gives 0.65. The animator must produce
     * Float values.
     */
    private val pulse = ValueAnimator.AnimatorUpdateListener { alpha = 0.3f + 0.7f * (it.animatedValue as Float) }

    override fun bindTo(model: ToggleItemModel.ShimmerableTextIconItem) {
        text = model.title
        isChecked = model.shimmering
        isEnabled = model.state == ToggleItemModel.ToggleState.ENABLED
        setCompoundDrawablesRelativeWithIntrinsicBounds(model.iconRes, 0, 0, 0)
        // The listener is removed first, so a rebound view never holds it twice and a view leaving
        // LOADING stops pulsing. After that, only the non-loading branch sets a fixed alpha.
        animator.removeUpdateListener(pulse)
        if (model.state == ToggleItemModel.ToggleState.LOADING) {
            animator.addUpdateListener(pulse)
        } else {
            alpha = context.getFloatDimension(if (isEnabled) R.dimen.hl_enabled_alpha else R.dimen.hl_disabled_alpha)
        }
    }

    override fun onDetachedFromWindow() {
        // The animator is shared and can outlive this view, so the listener is dropped to stop it
        // from setting alpha on a detached view.
        animator.removeUpdateListener(pulse)
        super.onDetachedFromWindow()
    }

    companion object {
        fun create(parent: ViewGroup, animator: ValueAnimator): ShimmerableTextIconToggleItemView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_toggle_shimmerable, parent, false) as ShimmerableTextIconToggleItemView)
                .apply { this.animator = animator }
    }
}
