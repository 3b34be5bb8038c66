/*
 * Keeps the text on one line that ends in an ellipsis, and shrinks the text when it does not fit.
 * After each measure, if the last line is ellipsized, the text size drops by one pixel and the
 * view measures again. This repeats until the text fits or the next size would no longer exceed
 * minTextSize.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

class AutoResizeTextView(context: Context, attrs: AttributeSet) : TextView(context, attrs) {

    init {
        setSingleLine(true)
        setLines(1)
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * A pixel size compared with textSize, which is also in pixels.
     */
    @JvmField var minTextSize = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // There is no layout until text has been laid out once.
        if (layout == null) {
            return
        }
        val lineCount = layout.lineCount
        if (lineCount > 0) {
            val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
            if (ellipsisCount > 0) {
                val reducedTextSize = textSize - 1
                // The comparison is strict: with minTextSize 12, a 13 px text stops at 13.
                if (reducedTextSize > minTextSize) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, reducedTextSize)
                    // Measuring again re-enters onMeasure, which repeats the check at the smaller
                    // size.
                    measure(widthMeasureSpec, heightMeasureSpec)
                }
            }
        }
    }
}
