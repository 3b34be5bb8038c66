/*
 * Text view that can tint its compound drawables, taking the colour from the drawableTint XML
 * attribute at construction or from a later call.
 */
package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.calbelor.ui.utils.kotlin.setTintCompat

class TintedTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.TintedTextView, 0, 0).apply {
                if (hasValue(R.styleable.TintedTextView_drawableTint)) {
                    setCompoundDrawablesTint(getColor(R.styleable.TintedTextView_drawableTint, 0))
                }
                recycle()
            }
        }
    }

    /**
     * Tints the start, top, end and bottom drawables and skips empty slots; drawables set after
     * this call are not tinted until it is called again.
     */
    fun setCompoundDrawablesTint(color: Int) {
        compoundDrawablesRelative.forEach { it?.setTintCompat(color) }
    }
}
