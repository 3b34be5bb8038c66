/*
 * Span that gives text a new typeface for both measuring and drawing, and fakes bold or italic
 * with paint settings when the previous typeface had a style the new one lacks.
 */
package com.ixdelia.fonts

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * This span changes the [Typeface]s used by a [TextView].
 */
class TypefaceSpan(val typeface: Typeface): MetricAffectingSpan() {

    override fun updateDrawState(drawState: TextPaint) {
        applyTypeface(drawState)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }

    fun applyTypeface(paint: TextPaint) {
        val oldStyle = paint.typeface?.style ?: 0
        // These are the style bits the old typeface had that the new one does not. For example, an
        // old BOLD_ITALIC (3) and a new ITALIC (2) give 3 and not 2 = 1 (BOLD), so fake bold is
        // switched on. A null old typeface gives 0, so nothing is faked.
        val fake = oldStyle and typeface.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.flags = paint.flags or Paint.SUBPIXEL_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        paint.typeface = typeface
    }
}
