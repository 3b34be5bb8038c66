package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ru.cyvatix.base.R

/**
 * The "no internet connection" banner at the top of a screen. It slides in and out; a content
 * view below it can be pushed down by the banner's height while it shows.
 */
class NoInternetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var readyForAction = false
    private var shown = false

    init {
        LayoutInflater.from(context).inflate(R.layout.no_internet_layout, this, true)
        visibility = View.GONE
    }

    /**
     * Called once the screen is laid out: before that the banner's height is unknown and changes
     * are applied without animation.
     */
    fun setReadyForAction() {
        readyForAction = true
    }

    fun setVisibility(visible: Boolean) {
        shown = visible
        animate().cancel()
        translationY = 0f
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun animateVisibility(visible: Boolean) {
        if (!readyForAction) {
            setVisibility(visible)
            return
        }
        if (visible == shown) return
        shown = visible
        animate().cancel()
        if (visible) {
            visibility = View.VISIBLE
            translationY = -bannerHeight().toFloat()
            animate().translationY(0f).setDuration(ANIMATION_DURATION).start()
        } else {
            animate().translationY(-bannerHeight().toFloat()).setDuration(ANIMATION_DURATION)
                .withEndAction { visibility = View.GONE }
                .start()
        }
    }

    fun setVisibilityAndChangeTopPadding(internetAvailable: Boolean, content: View) {
        setVisibility(!internetAvailable)
        setTopPadding(content, !internetAvailable)
    }

    fun animateVisibilityAndChangeTopPadding(internetAvailable: Boolean, content: View) {
        animateVisibility(!internetAvailable)
        setTopPadding(content, !internetAvailable)
    }

    private fun setTopPadding(content: View, visible: Boolean) {
        val padding = if (visible) bannerHeight() else 0
        content.setPaddingRelative(content.paddingStart, padding, content.paddingEnd, content.paddingBottom)
    }

    private fun bannerHeight(): Int {
        if (height > 0) return height
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        return measuredHeight
    }

    private companion object {
        const val ANIMATION_DURATION = 300L
    }
}
