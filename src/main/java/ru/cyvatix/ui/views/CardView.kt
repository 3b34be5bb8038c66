package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet

/**
 * The app's card: androidx CardView, the base of the card-like views.
 */
open class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.cardview.widget.CardView(context, attrs, defStyleAttr)
