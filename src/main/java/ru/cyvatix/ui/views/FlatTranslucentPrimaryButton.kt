/*
 * Styles a TextView as a button through the Widget_Button theme. It uses a selector for the text
 * color and a rounded background built from the primary color at two opacities.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import ru.cyvatix.base.R
import ru.cyvatix.utils.ViewCompatUtils

class FlatTranslucentPrimaryButton(context: Context, attrs: AttributeSet)
    : TextView(ContextThemeWrapper(context, R.style.Widget_Button), attrs) {

    init {
        setTextColor(ContextCompat.getColorStateList(context, R.color.button_primary_text_color_selector))
        // An alpha of 40 out of 255 is about 16% opacity at rest, and 127 is about 50% when
        // pressed.
        val normalColor = ColorUtils.setAlphaComponent(
                ContextCompat.getColor(context, R.color.primary), 40)
        val pressedColor = ColorUtils.setAlphaComponent(
                ContextCompat.getColor(context, R.color.primary), 127)

        // pressedColor goes in as both the second and the third color, and the corner radius comes
        // from a dimension in pixels.
        background = ViewCompatUtils.createButtonDrawable(normalColor, pressedColor, pressedColor, resources.getDimension(R.dimen.flat_translucent_primary_button_corners_radius))
    }

    companion object
}
