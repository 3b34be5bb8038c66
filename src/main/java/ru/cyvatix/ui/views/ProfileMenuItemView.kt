package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * An entry of the profile menu (icon and title as children). The active entry, the one whose
 * screen is shown beside the menu on tablets, is drawn selected.
 */
class ProfileMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun setActive(active: Boolean) {
        isSelected = active
    }
}
