/*
 * A FrameLayout that wraps a spinner and a label declared in XML. It tints the spinner once
 * inflation is done and lets callers replace the label text.
 */
package ru.cyvatix.screen.assistedbooking.payment.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.cyvatix.base.R

class PaymentProgressView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The child views exist only after inflation, so the tint is applied here; SRC_IN keeps
        // the spinner's shape but paints it gray.
        findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable
            .setColorFilter(ContextCompat.getColor(context, R.color.gray_BDBDBD), PorterDuff.Mode.SRC_IN)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.tvText).text = text
    }

}
