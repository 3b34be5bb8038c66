/*
 * A checkable chip that shows a destination name in a ChipTextView. It switches between two looks
 * by changing the text colour and running that child's TransitionDrawable background forward or
 * back. toggle animates the change over 300 ms, while setStateWithoutAnim applies it at once. A
 * touch listener scales the chip up while pressed and back down on release or cancel.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import ru.cyvatix.base.R

class JourneyDestinationCityChipView(context: Context, attributeSet: AttributeSet?): FrameLayout(context, attributeSet),
        Checkable {

    fun setText(text: String?) {
        findViewById<ChipTextView>(R.id.tvCity).text = text
        contentDescription = text
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Returning false leaves the touch unconsumed, so normal click handling still runs after
        // the scale starts.
        setOnTouchListener { v, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> scale(1.1f)
                MotionEvent.ACTION_CANCEL -> scale(1f)
                MotionEvent.ACTION_UP -> scale(1f)
            }
            false
        }
    }

    var animator: ViewPropertyAnimator? = null

    private var checked: Boolean = false
    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        // Stores the flag only; text colour and background are left as they are.
        this.checked = checked
    }

    override fun toggle() {
        // Branches on the state before the flip at the end: a checked chip returns to grey, an
        // unchecked one turns white.
        if (checked) {
            findViewById<ChipTextView>(R.id.tvCity).setTextColor(ContextCompat.getColor(context, R.color.gray_758EA1))
            (findViewById<ChipTextView>(R.id.tvCity).background as TransitionDrawable)
                .reverseTransition(300)
        } else {
            findViewById<ChipTextView>(R.id.tvCity).setTextColor(Color.WHITE)
            (findViewById<ChipTextView>(R.id.tvCity).background as TransitionDrawable)
                .startTransition(300)
        }
        checked = !checked
    }

    fun setStateWithoutAnim(state: Boolean) {
        // The early return stops the same transition being started twice when the state is
        // unchanged.
        if (checked == state) return
        checked = state
        if (checked) {
            findViewById<ChipTextView>(R.id.tvCity).setTextColor(Color.WHITE)
            (findViewById<ChipTextView>(R.id.tvCity).background as TransitionDrawable)
                .startTransition(0)
        } else {
            findViewById<ChipTextView>(R.id.tvCity).setTextColor(ContextCompat.getColor(context, R.color.gray_758EA1))
            (findViewById<ChipTextView>(R.id.tvCity).background as TransitionDrawable)
                .reverseTransition(0)
        }
    }

    private fun scale(toScale: Float) {
        // Cancels a running scale first, so a quick press and release end at the last target,
        // starting from the current scale.
        animator?.cancel()
        animator = animate().scaleX(toScale).scaleY(toScale).setInterpolator(DecelerateInterpolator()).setDuration(150)
        animator?.start()
    }

}
