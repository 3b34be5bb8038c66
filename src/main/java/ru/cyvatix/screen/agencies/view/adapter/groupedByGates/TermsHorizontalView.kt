/*
 * A FrameLayout that, once it has a parent, takes the parent's measured width minus the
 * terms_view_margin_right dimension as its exact width, and the height from its height spec.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.cyvatix.base.R
import ru.cyvatix.utils.AndroidUtils

class TermsHorizontalView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (parent != null) {
            // For example, a 1080px parent with a 120px margin gives a 960px width.
            val maxWidth = (parent as ViewGroup).measuredWidth -
                context.resources.getDimensionPixelSize(R.dimen.terms_view_margin_right)
            setMeasuredDimension(maxWidth, MeasureSpec.getSize(heightMeasureSpec))
            // Children are then measured against that width with EXACTLY mode.
            super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
