/*
 * Frame layout that pushes its content below a translucent status bar by adding the status bar
 * height to its top padding. The constructor combines the addStatusBarPadding attribute (default
 * true) with a runtime translucency check, and onFinishInflate applies the padding after the XML
 * children are in place.
 */
package ru.cyvatix.ui.toolbar

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.cyvatix.core.R
import ru.cyvatix.utils.AndroidUtils

class AppBar : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.AppBar, 0, 0)
        withStatusBarPadding = ta.getBoolean(R.styleable.AppBar_addStatusBarPadding, true) && isStatusBarTranslucent()
        ta.recycle()
    }

    private val statusBarHeight: Int = AndroidUtils.getStatusBarHeight(context)
    private val withStatusBarPadding: Boolean
    private var statusBarPaddingAdded = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        // statusBarPaddingAdded keeps the extra height from being added a second time if
        // onFinishInflate runs again.
        if (withStatusBarPadding && !statusBarPaddingAdded) {
            setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
            statusBarPaddingAdded = true
        }
    }

    fun isStatusBarTranslucent() =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    AndroidUtils.isTranslucentStatusBar(AndroidUtils.activityFrom(context))
}
