/*
 * Shows a one-way or return label and reports taps as a request to flip it. A tap sends the
 * negated current state to callback without changing isOneWay. The label changes only when the
 * owner assigns isOneWay.
 */
package ru.cyvatix.screen.pricecalendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdelia.ui.utils.getString
import kotlinx.android.synthetic.main.switch_direction_view.view.*
import ru.cyvatix.base.R

class SwitchDirectionView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var callback: Callback? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.switch_direction_view, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener { callback?.onDirectionSwitched(!isOneWay) }
        // The setter ignores unchanged values, so the label for the initial false state has to be
        // written here explicitly.
        switchView(isOneWay)
    }

    var isOneWay = false
        set(value) {
            // Assigning the value it already holds skips the text update.
            if (value != field) {
                field = value
                switchView(value)
            }
        }

    fun switchView(isOneWay: Boolean) = tvDirectionType.setText(getDirectionTypeText(isOneWay))

    fun getDirectionTypeText(isOneWay: Boolean) =
        if (isOneWay) getString(R.string.price_calendar_direction_one_way) else getString(R.string.price_calendar_direction_return)

    interface Callback {
        fun onDirectionSwitched(isOneWay: Boolean)
    }
}
