package com.calbelor.ui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.calbelor.ui.utils.span.SpannableFactory
import com.ixdelia.ui.utils.getColor

class PriceGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val enabledColor: Int
    private val disabledColor: Int
    private val maxSteps: Int

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PriceGroupView)
        enabledColor = ta.getColor(R.styleable.PriceGroupView_enabledColor, getColor(R.color.hl_accent))
        disabledColor = ta.getColor(R.styleable.PriceGroupView_disabledColor, getColor(R.color.gray_CACACA))
        // Total number of signs drawn, 4 unless set in the layout.
        maxSteps = ta.getInteger(R.styleable.PriceGroupView_max, 4)

        ta.recycle()

        setSpannableFactory(SpannableFactory.INSTANCE)
    }

    /**
     * Draws maxSteps signs, the first activeSteps enabled. With maxSteps 4, activeSteps 3 and "$",
     * it draws three enabled "$" and one disabled "$". If activeSteps exceeds maxSteps, no
     * disabled signs are drawn and the total exceeds maxSteps.
     */
    fun bindTo(activeSteps: Int, currencySign: String) {
        val builder = SpannableStringBuilder()
        for (i in 0 until activeSteps) {
            val span = ForegroundColorSpan(enabledColor)
            builder.append(currencySign, span, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        val disabledSteps = maxSteps - activeSteps
        for (i in 0 until disabledSteps) {
            val span = ForegroundColorSpan(disabledColor)
            builder.append(currencySign, span, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        setText(builder)
    }
}
