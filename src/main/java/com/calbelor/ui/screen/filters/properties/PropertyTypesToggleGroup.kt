/*
 * Toggle group for property types whose items are all rendered by one shimmer-capable
 * text-and-icon delegate, which is driven by the animator held here.
 */
package com.calbelor.ui.screen.filters.properties

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import com.calbelor.ui.screen.filters.widget.toggle.ShimmerableTextIconToggleItemDelegate
import com.calbelor.ui.screen.filters.widget.toggle.ToggleGroup
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemDelegate
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel

class PropertyTypesToggleGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ToggleGroup(context, attrs, defStyleAttr) {

    /**
     * Must be set before createDelegates is invoked, because that method reads it and an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var valueAnimator: ValueAnimator

    override fun createDelegates(): List<ToggleItemDelegate<out ToggleItemModel, *>> = listOf(
        ShimmerableTextIconToggleItemDelegate(valueAnimator)
    )
}
