/*
 * Inflates its layout into itself and copies android:text from the XML attributes into the inner
 * TextView. Text, alpha and enabled changes are then routed to that TextView, so callers never
 * touch it directly.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import ru.cyvatix.base.R

/**
 * A raised button: a card with one text line (android:text in the layout).
 */
class ShadowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.shadow_button_view, this, true)
        // Index 0 is the only attribute requested. When the attribute is absent, the label gets
        // null text. The typed array is recycled right after the read.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).also {
            findViewById<TextView>(R.id.text).text = it.getText(0)
        }.recycle()
        isClickable = true
    }

    var text: CharSequence
        get() = findViewById<TextView>(R.id.text).text
        set(value) {
            findViewById<TextView>(R.id.text).text = value
        }

    fun setTextAlpha(alpha: Float) {
        findViewById<TextView>(R.id.text).alpha = alpha
    }

    override fun setEnabled(enabled: Boolean) {
        // The enabled state is forwarded so that the label's state-based colours follow the
        // button.
        super.setEnabled(enabled)
        findViewById<TextView>(R.id.text).isEnabled = enabled
    }
}
