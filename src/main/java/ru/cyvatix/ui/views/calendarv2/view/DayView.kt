/*
 * Calendar day cell that shows the day-of-month number, exposes a custom state attribute for
 * drawable styling, and forwards taps to the bound model's date selector. bind stores the DayItem,
 * sets visibility and the enabled flag, and computes the state through DayStateConverter, using
 * the mirrored conversion in right-to-left layouts. It then pushes that state to the inner
 * DayTextView and refreshes its own drawables. Taps are ignored until a model is bound, for
 * disabled days, and while Hacks.needToPreventDoubleClick returns true.
 */
package ru.cyvatix.ui.views.calendarv2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import ru.cyvatix.base.R
import ru.cyvatix.ui.views.calendarv2.model.BaseCalendarDayModel
import ru.cyvatix.ui.views.calendarv2.model.DayItem
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.isRtl

class DayView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), BaseCalendarDayView {

    private var model: DayItem? = null
    // Attribute id of the current cell state; it changes only in prepareState.
    var state = R.attr.cdv_state_disabled
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The listener sits on the overlay child, so taps anywhere on the cell reach it.
        findViewById<View>(R.id.overlayView).setOnClickListener {
            if (Hacks.needToPreventDoubleClick()
                .not() && model != null && model!!.enableState !== DayItem.EnableState.DISABLED
            ) {
                model!!.dateSelector.onDateSelect(model!!.date)
            }
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves room for the one custom state merged on the next line.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        mergeDrawableStates(drawableState, intArrayOf(state))
        return drawableState
    }

    override fun bind(model: BaseCalendarDayModel) {
        // Any other BaseCalendarDayModel makes this cast throw ClassCastException.
        val dayItem = model as DayItem
        this.model = dayItem
        // INVISIBLE rather than GONE keeps the cell's space in the week row.
        visibility = if (dayItem.visible) View.VISIBLE else View.INVISIBLE
        isEnabled = dayItem.enableState !== DayItem.EnableState.DISABLED
        val day = dayItem.date
        findViewById<TextView>(R.id.dayTextView).text = "${day.dayOfMonth}"
        // Must run before the next line, which copies the freshly computed state into the text
        // view.
        prepareState()
        findViewById<DayTextView>(R.id.dayTextView).state = state
        refreshDrawableState()
    }

    fun prepareState() {
        state = when {
            // With no bound model the cell falls back to the disabled state.
            model == null -> R.attr.cdv_state_disabled
            isRtl -> DayStateConverter.convertRtl(model!!)
            else -> DayStateConverter.convert(model!!)
        }
    }

    companion object {

        fun create(context: Context): DayView {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with a null root drops the layout root's layout_* attributes, so the
            // caller has to size the view after adding it.
            return layoutInflater.inflate(R.layout.item_calendar_day, null) as DayView
        }
    }
}
