/*
 * Draws one bottom-bar tab that animates between an inactive look (gray tint, hidden title, no
 * bottom margin under the icon) and an active look (primary tint, full-size title, icon raised by
 * 8dp). create inflates the layout and sets the icon, label, id and badge, then wraps the click
 * handler. BottomBar drives selection through setSelected, which starts a 300 ms ValueAnimator.
 * Each value from 0 to 1 feeds updateTitle, updateIconMargin and setColor together. The inflated
 * layout must contain ivIcon, tvTitle and ivBadge, because the methods look them up by id on every
 * call.
 */
package ru.cyvatix.navigation

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.LimitedSizeFrameLayout
import ru.cyvatix.utils.Hacks

class BottomBarTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LimitedSizeFrameLayout(context, attrs) {

    /**
     * Kept so that a new transition can cancel one that is still running.
     */
    private var animator: ValueAnimator? = null
    private var currentColor: Int = 0
    private val activeColor: Int
    private val inactiveColor: Int
    private val activeBottomMargin: Int
    private val inactiveBottomPadding: Int = 0
    /**
     * setSelected compares against this flag, so passing the same value twice returns without
     * starting an animation.
     */
    private var selected = false

    var activeTabWidth: Int
    var inActiveTabWidth: Int

    init {
        val metrics = resources.displayMetrics
        this.activeColor = ContextCompat.getColor(getContext(), R.color.primary)
        this.inactiveColor = ContextCompat.getColor(getContext(), R.color.gray_9EAFBD)
        // Converts 8dp to pixels and truncates the result; at density 2.75 this gives 22.
        this.activeBottomMargin = (8f * metrics.density).toInt()
        // Both widths come from 168dp: at density 2.0 the base is 336, so active is 369 (from
        // 369.6) and inactive is 302 (from 302.4).
        val baseWidth = 168 * metrics.density
        this.activeTabWidth = (baseWidth * 1.1).toInt()
        this.inActiveTabWidth = (baseWidth * 0.9).toInt()
    }

    override fun setSelected(selected: Boolean) {
        if (this.selected == selected) return
        this.selected = selected
        if (selected) {
            // Selecting a tab hides its badge, and nothing in this class makes the badge visible
            // again.
            findViewById<ImageView>(R.id.ivBadge).visibility = View.GONE
            animateEnable()
        } else {
            animateDisable()
        }
    }

    fun setIcon(iconDrawable: Int) {
        findViewById<ImageView>(R.id.ivIcon).setImageResource(iconDrawable)
    }

    fun setLabel(labelRes: Int) {
        findViewById<TextView>(R.id.tvTitle).setText(labelRes)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starts in the inactive look, matching animation value 0: gray tint and a fully
        // transparent title.
        setColor(inactiveColor)
        findViewById<TextView>(R.id.tvTitle).alpha = 0f
    }

    fun animateEnable() {
        animate(true)
    }

    fun animateDisable() {
        animate(false)
    }

    fun animate(select: Boolean) {
        val evaluator = ArgbEvaluator()
        // The new animator starts from the fixed end value 0 or 1, not from where the cancelled
        // one stopped.
        animator?.cancel()
        // Runs from 0 to 1 when selecting and from 1 to 0 when deselecting.
        animator = ValueAnimator.ofFloat(if (select) 0f else 1f, if (select) 1f else 0f).apply {
            duration = 300L
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                updateTitle(value)
                updateIconMargin((activeBottomMargin * value).toInt())
                // ArgbEvaluator blends gray into the primary color per channel; at value 0.5 each
                // channel is halfway between the two.
                setColor(evaluator.evaluate(value, inactiveColor, activeColor) as Int)
            }
            start()
        }
    }

    fun updateTitle(value: Float) {
        // The scale grows linearly from 0.5 at value 0 to 1.0 at value 1; at value 0.5 the scale
        // is 0.75 and the alpha is 0.5.
        val scale = 0.5f + (value * 0.5f)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.alpha = value
        tvTitle.scaleX = scale
        tvTitle.scaleY = scale
    }

    fun updateIconMargin(bottomMargin: Int) {
        // The cast requires ivIcon's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        val params = findViewById<ImageView>(R.id.ivIcon).layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = bottomMargin
        // The existing params are changed in place, so requestLayout is needed for the new margin
        // to take effect.
        findViewById<ImageView>(R.id.ivIcon).requestLayout()
    }

    private fun setColor(forecolor: Int) {
        currentColor = forecolor
        val ivIcon = findViewById<ImageView>(R.id.ivIcon)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        ivIcon.setColorFilter(currentColor)
        tvTitle.setTextColor(currentColor)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            @IdRes viewId: Int,
            @DrawableRes iconRes: Int,
            @StringRes titleRes: Int,
            showBadge: Boolean,
            onClick: () -> Unit
        ): BottomBarTabView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout root must be a BottomBarTabView or the cast fails; because attachToRoot
            // is false, the caller has to add the view itself.
            val tab = inflater.inflate(R.layout.bottom_bar_tab_layout, parent, false) as BottomBarTabView
            tab.setIcon(iconRes)
            tab.setLabel(titleRes)
            // Uses the tab's id, which BottomBar relies on to find this view again in selectTab
            // and getTabViewCenterXCoordinate.
            tab.id = viewId
            val ivBadge = tab.findViewById<ImageView>(R.id.ivBadge)
            ivBadge.visibility = if (showBadge) View.VISIBLE else View.GONE
            tab.setOnClickListener {
                // onClick runs only when Hacks.needToPreventDoubleClick returns false.
                if (!Hacks.needToPreventDoubleClick()) {
                    onClick()
                }
            }
            return tab
        }
    }
}
