/*
 * Shows one collapsed filter row with a title, a summary label and a shimmer placeholder. A click
 * goes to the subclass through onClick. bindTo switches between a dimmed, disabled loading state
 * and an enabled state. The enabled state sums up how many items are checked. While the row is
 * disabled, touches show an error toast instead of reaching the click handler.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.widget.FilterLabelView
import com.calbelor.utils.kotlin.format
import com.calbelor.utils.kotlin.getFloatDimension
import com.ixdelia.ui.shimmer.ShimmerLayout
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.MonkeySafeClickListener

abstract class MultiChoiceFilterView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    init {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's children go straight into this FrameLayout.
        inflater.inflate(R.layout.hl_view_filter_multi_choice, this, true) as FrameLayout
        isClickable = true
        background = ContextCompat.getDrawable(context, android.R.color.white)
        val outValue = TypedValue()
        // The theme's selectable background is resolved to a resource id and drawn as the
        // foreground, so the white background stays under the touch feedback.
        getContext().theme.resolveAttribute(com.ixdelia.ui.R.attr.selectableItemBackground, outValue, true)
        foreground = ContextCompat.getDrawable(context, outValue.resourceId)
    }

    abstract fun onClick()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The title is read here instead of in init, because the subclass's properties are only
        // ready once its constructor has finished.
        findViewById<TextView>(R.id.titleView).text = title
        setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onClick()
                }
            }
        )
    }

    abstract val title: String

    /**
     * A disabled view fires no click, so this hook is the only place that reacts to touches. It
     * returns the default result, so children still get their events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun bindTo(viewModel: MultiChoiceFilterModel) {
        when (viewModel) {
            is MultiChoiceFilterModel.NotInitialized -> bindToNotInitialized(viewModel)
            is MultiChoiceFilterModel.Initialized -> bindToInitialized(viewModel)
        }
    }

    /**
     * The label reads "any", the shimmer runs only while loading, and the row is dimmed and
     * disabled until data arrives.
     */
    fun bindToNotInitialized(state: MultiChoiceFilterModel.NotInitialized) {
        findViewById<FilterLabelView>(R.id.labelView).text = getString(R.string.hl_filters_multi_choice_any)
        findViewById<ShimmerLayout>(R.id.shimmerLayout).isActive = state.isLoading
        findViewById<ShimmerLayout>(R.id.shimmerLayout).alpha =
            context.getFloatDimension(R.dimen.hl_disabled_alpha)
        isEnabled = false
    }

    fun bindToInitialized(state: MultiChoiceFilterModel.Initialized) {
        // Group entries count toward neither total. With 3 items of which 2 are checked, the label
        // shows "2".
        val checkedCount = state.items.count { it is MultiChoiceFilterModel.Item && it.checked }
        val totalCount = state.items.count { it is MultiChoiceFilterModel.Item }
        val allChecked = checkedCount == totalCount
        // An empty item list gives 0 == 0, so both flags are true. The noneChecked branch comes
        // first, so the label reads "any".
        val noneChecked = checkedCount == 0

        // The label is highlighted whenever at least one item is checked, and that includes the
        // all-checked case.
        findViewById<FilterLabelView>(R.id.labelView).isChecked = noneChecked.not()
        findViewById<FilterLabelView>(R.id.labelView).text =
            when {
                noneChecked -> getString(R.string.hl_filters_multi_choice_any)
                allChecked -> getString(R.string.hl_filters_multi_choice_all)
                else -> checkedCount.format()
            }
        findViewById<ShimmerLayout>(R.id.shimmerLayout).isActive = false
        findViewById<ShimmerLayout>(R.id.shimmerLayout).alpha =
            context.getFloatDimension(R.dimen.hl_enabled_alpha)
        // Enabling the row turns clicks back on and stops the disabled-touch toast.
        isEnabled = true
    }
}
