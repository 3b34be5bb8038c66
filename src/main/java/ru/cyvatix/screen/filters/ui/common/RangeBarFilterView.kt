/*
 * Wraps a RangeBar with a title, a values label and optional top and bottom dividers, all inflated
 * from view_range_bar_filter into this FrameLayout. Callers set up the bar and the texts through
 * setters that look each child up by id: bounds, selection, thumb count, discreteness and
 * listener. Setting the title or the values text rebuilds the bar's accessibility description from
 * both labels. The values label's enabled flag doubles as a changed marker.
 */
package ru.cyvatix.screen.filters.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.RangeBar

open class RangeBarFilterView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_range_bar_filter, this)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // This sets the same flag on tvValues that setChanged uses, so calling setEnabled after
        // setChanged overwrites the changed marker.
        findViewById<TextView>(R.id.tvValues).isEnabled = enabled
        findViewById<TextView>(R.id.tvTitle).isEnabled = enabled
        findViewById<RangeBar>(R.id.rangeBar).isEnabled = enabled
    }

    fun setTopDividerVisible(visible: Boolean) {
        findViewById<View>(R.id.topDivider).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBottomDividerVisible(visible: Boolean) {
        findViewById<View>(R.id.bottomDivider).visibility = if (visible) View.VISIBLE else View.GONE
    }


    fun setChanged(changed: Boolean) {
        findViewById<TextView>(R.id.tvValues).isEnabled = changed
    }

    fun setOnRangeChangedListener(listener: RangeBar.OnRangeSeekBarChangeListener) {
        findViewById<RangeBar>(R.id.rangeBar).setOnRangeSeekBarChangeListener(listener)
    }

    fun setBoundaryRange(min: Number, max: Number) {
        findViewById<RangeBar>(R.id.rangeBar).setRangeValues(min.toDouble(), max.toDouble())
    }

    fun setSelectedRange(min: Number, max: Number) {
        findViewById<RangeBar>(R.id.rangeBar).apply {
            selectedMaxValue = max.toDouble()
            selectedMinValue = min.toDouble()
            selectedMaxValue = max.toDouble()
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
        setTalkBackDescription()
    }

    fun setValuesText(text: String) {
        findViewById<TextView>(R.id.tvValues).text = text
        setTalkBackDescription()
    }

    fun setSingleThumb(single: Boolean) {
        findViewById<RangeBar>(R.id.rangeBar).setSingleThumb(single)
    }

    fun setDiscrete(discrete: Boolean) {
        findViewById<RangeBar>(R.id.rangeBar).setDiscrete(discrete)
    }

    /**
     * Reads both labels at call time, so it has to run after either text changes. For the title
     * "Price" and the values "10–20", the argument passed to talk_back_seekbar is "Price 10–20".
     */
    fun setTalkBackDescription() {
        findViewById<RangeBar>(R.id.rangeBar).contentDescription = resources.getString(
            R.string.talk_back_seekbar,
            "${findViewById<TextView>(R.id.tvTitle).text} ${findViewById<TextView>(R.id.tvValues).text}"
        )
    }
}
