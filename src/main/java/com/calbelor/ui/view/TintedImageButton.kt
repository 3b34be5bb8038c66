/*
 * Image button that, outside the layout editor, applies the tintList colour state list from XML to
 * its image through ImageViewCompat.
 */
package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.widget.ImageViewCompat

class TintedImageButton : AppCompatImageButton {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) {
            context.obtainStyledAttributes(attrs, R.styleable.TintedImageButton).apply {
                // Tinting is applied only when the attribute is present and resolves to a colour
                // list, so the button's default tint otherwise stays.
                if (hasValue(R.styleable.TintedImageButton_tintList)) {
                    val colors = getColorStateList(R.styleable.TintedImageButton_tintList)
                    if (colors != null) {
                        ImageViewCompat.setImageTintList(this@TintedImageButton, colors)
                    }
                }
                recycle()
            }
        }
    }
}
