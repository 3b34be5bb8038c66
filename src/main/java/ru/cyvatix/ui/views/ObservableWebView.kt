package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that reports when the page is pulled further down after its bottom was reached.
 */
class ObservableWebView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : WebView(context, attrs) {

    private var onVerticalOverScroll: (() -> Unit)? = null

    fun setOnVerticalOverScrollListener(listener: () -> Unit) {
        onVerticalOverScroll = listener
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Clamped at a positive offset means the bottom edge, not the top.
        if (clampedY && scrollY > 0) {
            onVerticalOverScroll?.invoke()
        }
    }
}
