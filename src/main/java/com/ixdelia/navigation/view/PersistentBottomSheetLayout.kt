package com.ixdelia.navigation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container of a persistent bottom sheet; it takes the touches on the sheet, so they do not
 * reach the views below, such as a map.
 */
class PersistentBottomSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        isClickable = true
    }
}
