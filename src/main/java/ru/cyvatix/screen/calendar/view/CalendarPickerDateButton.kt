/*
 * Date button view that inflates its own layout, shows a text and an icon, and fades an underline
 * in or out as its selected state changes. The underline begins fully transparent and becomes
 * visible only after setSelected(true) animates it.
 */
package ru.cyvatix.screen.calendar.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.cyvatix.base.R

class CalendarPickerDateButton @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.calendar_picker_date_button, this)
        // Without this, an unselected button would show the underline before any selection change.
        findViewById<View>(R.id.underline).alpha = 0f
    }

    fun setText(text: String) {
        (findViewById<View>(R.id.tvDate) as TextView).text = text
    }

    fun setIcon(iconRes: Int) {
        (findViewById<View>(R.id.ivIcon) as ImageView).setImageResource(iconRes)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            // With a single target value, ObjectAnimator starts from the current alpha. A reversal
            // during a fade therefore continues from the partial value, for example from 0.4 back
            // to 0 rather than jumping to 1 first.
            ObjectAnimator.ofFloat<View>(findViewById(R.id.underline), View.ALPHA, 1f)
                .setDuration(150L)
                .start()
        } else {
            ObjectAnimator.ofFloat<View>(findViewById(R.id.underline), View.ALPHA, 0f)
                .setDuration(150L)
                .start()
        }
    }

    companion object
}
