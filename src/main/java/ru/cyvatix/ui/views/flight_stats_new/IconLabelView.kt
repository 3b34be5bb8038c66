/*
 * Builds a horizontal row of icon, title and subtitle by inflating a layout into this
 * LinearLayout. The initial icon, tint, texts and text colour are read from XML attributes, and
 * the setters change them later by finding the same child views by id. The subtitle view is hidden
 * when its text is null or empty, both at creation and in `setSubtitle`.
 */
package ru.cyvatix.ui.views.flight_stats_new

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import ru.cyvatix.base.R

class IconLabelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.icon_label_layout, this, true)

        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.IconLabelView,
        )

        // A resource id of 0 means the attribute is absent, and the layout's own image is kept.
        val icon = typedArray.getResourceId(R.styleable.IconLabelView_ilvIcon, 0)
        val title = typedArray.getString(R.styleable.IconLabelView_ilvTitle)
        val subtitle = typedArray.getString(R.styleable.IconLabelView_ilvSubtitle)
        // With no tint attribute, 0 is still passed to `setColorFilter` below.
        val iconTint = typedArray.getColor(R.styleable.IconLabelView_ilvTint, 0)
        val textColor = typedArray.getColor(R.styleable.IconLabelView_ilvTextColor, Color.BLACK)

        // The attributes are copied into locals first, because the typed array must not be read
        // after recycling.
        typedArray.recycle()

        if (icon != 0) {
            findViewById<ImageView>(R.id.ivIcon).setImageResource(icon)
        }

        with(findViewById<ImageView>(R.id.ivIcon)) {
            setColorFilter(iconTint)
        }

        with(findViewById<TextView>(R.id.tvTitle)) {
            text = title
        }
        findViewById<TextView>(R.id.tvTitle).setTextColor(textColor)

        with(findViewById<TextView>(R.id.tvSubtitle)) {
            text = subtitle
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * A null tint keeps the colour filter that was set before.
     */
    fun setIcon(@DrawableRes iconRes: Int, tint: Int?) {
        findViewById<ImageView>(R.id.ivIcon).setImageResource(iconRes)
        tint?.let {
            findViewById<ImageView>(R.id.ivIcon).setColorFilter(it)
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    /**
     * An empty string hides the subtitle just as null does, so the row never keeps a blank gap.
     */
    fun setSubtitle(subtitle: String?) {
        findViewById<TextView>(R.id.tvSubtitle).text = subtitle
        findViewById<TextView>(R.id.tvSubtitle).visibility =
            if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
