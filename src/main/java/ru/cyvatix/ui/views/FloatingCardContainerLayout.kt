/*
 * Wraps content in a floating card. The view inflates a fixed overlay layout into itself and
 * configures its LimitedSizeCardView with bounds, background and sizing flags taken from XML
 * attributes. Once initialized is true, every addView overload forwards to that card, so children
 * from XML or added later end up inside it. The flag is raised only after inflation, because
 * inflating the overlay itself calls addView, and that call must reach this layout directly. Under
 * a translucent status bar the top padding is enlarged by the status bar height.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import ru.cyvatix.base.R
import ru.cyvatix.utils.AndroidUtils

/**
 * Container layout for presenting the content inside CardView. Has "contentWidth", "contentHeight" and "contentBg" options.
 */
class FloatingCardContainerLayout(context: Context, attributeSet: AttributeSet?) : CoordinatorLayout(context, attributeSet) {

    /**
     * Read only during construction to color the card.
     */
    var contentBgColor: Int = 0
    private var initialized: Boolean = false
    private var contentWidth: Int = 0
    private var contentHeight: Int = 0
    private var wrapContent: Boolean = false
    private var wrapContentWidth: Boolean = false
    private var wrapContentHeight: Boolean = false

    init {
        contentBgColor = Color.WHITE
        // Skipped in the layout editor preview.
        if (!isInEditMode) {
            setUpStatusBarPadding()
        }
        val root = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.floating_card_overlay_container_layout, this, true)
        // Must come after the inflate call, because before that step the card that addView
        // forwards to does not exist yet.
        initialized = true
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.FloatingCardContainerLayout)
        try {
            // Both bounds default to 0 when the attribute is absent.
            contentWidth = a.getDimensionPixelSize(R.styleable.FloatingCardContainerLayout_contentWidth, 0)
            contentHeight = a.getDimensionPixelSize(R.styleable.FloatingCardContainerLayout_contentHeight, 0)
            contentBgColor = a.getColor(R.styleable.FloatingCardContainerLayout_contentBg, ContextCompat.getColor(context, R.color.main_app_bg))
            wrapContent = a.getBoolean(R.styleable.FloatingCardContainerLayout_wrapContent, false)
            wrapContentWidth = a.getBoolean(R.styleable.FloatingCardContainerLayout_wrapContentWidth, false)
            wrapContentHeight = a.getBoolean(R.styleable.FloatingCardContainerLayout_wrapContentHeight, false)
        } finally {
            a.recycle()
        }

        val cardView = root.findViewById<LimitedSizeCardView>(R.id.floatingContainerCardView)
        cardView.boundedWidth = contentWidth
        cardView.boundedHeight = contentHeight
        cardView.setCardBackgroundColor(contentBgColor)
        // The three flags are applied in order, so a later one overrides an earlier one;
        // wrapContent together with wrapContentHeight gives MATCH_PARENT width and WRAP_CONTENT
        // height.
        if (wrapContent) {
            cardView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            cardView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cardView.requestLayout()
        }
        if (wrapContentWidth) {
            cardView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            cardView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            cardView.requestLayout()
        }
        if (wrapContentHeight) {
            cardView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            cardView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cardView.requestLayout()
        }
        // A clickable card consumes taps on itself, so they do not fall through to the views
        // behind it.
        cardView.isClickable = true
    }

    /**
     * The card is looked up again on every call; this overload and the ones below share the same
     * redirect.
     */
    override fun addView(child: View) {
        if (initialized) {
            findViewById<LimitedSizeCardView>(R.id.floatingContainerCardView)
                    .addView(child)
        } else {
            super.addView(child)
        }

    }

    override fun addView(child: View, index: Int) {
        if (initialized) {
            findViewById<LimitedSizeCardView>(R.id.floatingContainerCardView)
                    .addView(child, index)
        } else {
            super.addView(child, index)
        }
    }

    override fun addView(child: View, width: Int, height: Int) {
        if (initialized) {
            findViewById<LimitedSizeCardView>(R.id.floatingContainerCardView)
                    .addView(child, width, height)
        } else {
            super.addView(child, width, height)
        }
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        if (initialized) {
            findViewById<LimitedSizeCardView>(R.id.floatingContainerCardView)
                    .addView(child, params)
        } else {
            super.addView(child, params)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (initialized) {
            findViewById<LimitedSizeCardView>(R.id.floatingContainerCardView)
                    .addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Each call adds the status bar height to the current top padding again.
     */
    fun setUpStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                AndroidUtils.isTranslucentStatusBar(AndroidUtils.activityFrom(getContext()))) {
            val statusBarHeight = AndroidUtils.getStatusBarHeight(getContext())
            setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
        }
    }

}
