/*
 * Shows a price change as a coloured badge: a drop is green with a decrease arrow, a rise is red
 * with an increase arrow, and a zero change hides the view.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getDrawable
import ru.cyvatix.base.R
import ru.cyvatix.utils.PriceUtil
import kotlin.math.abs

class PriceDiffTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    /**
     * A zero diff sets GONE; a later non-zero diff makes the view visible again.
     */
    fun setPriceDiff(priceDiff: Long, currency: Int) {
        if (priceDiff == 0L) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // The sign alone picks the styling; for example, -300 gets the decrease background,
            // colour and arrow.
            val decreased = priceDiff < 0
            background = getDrawable(if (decreased) R.drawable.bg_price_diff_decreased else R.drawable.bg_price_diff_increased)
            setTextColor(getColor(if (decreased) R.color.green_56C710 else R.color.red_FF7989))
            setCompoundDrawablesWithIntrinsicBounds(
                if (decreased) R.drawable.ic_price_diff_decrease_arrow else R.drawable.ic_price_diff_increase_arrow,
                0,
                0,
                0
            )
            // Only the magnitude is shown, so -300 displays as 300 in the given currency, and the
            // arrow carries the direction.
            text = PriceUtil.formatPriceWithCurrency(abs(priceDiff), currency)
        }
    }
}
