/*
 * A toolbar that tells its listener about taps on four icons (close, back, search and clear) and
 * switches between a title state and a search-input state. Each tap is passed on only when
 * Hacks.needToPreventDoubleClick() returns false, and nothing happens if no listener is set. The
 * click handlers are attached in onFinishInflate, so the icon, title and input views must be
 * inflated children of this layout. On API 21 and newer the input wrapper is shown and hidden with
 * a circular reveal; older versions use the fadeIn and fadeOut extensions.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import ru.cyvatix.base.R
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class TravelDestinationToolbarView(context: Context?, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface TravelDestinationToolbarListener {
        fun onCloseButtonClicked()
        fun onBackButtonClicked()
        fun onSearchButtonClicked()
        fun onClearButtonClicked()
    }

    var listener: TravelDestinationToolbarListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the close icon is looked up with a safe call, so a layout may leave it out; the
        // back, clear and search icons are used directly and must exist.
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) listener?.onCloseButtonClicked() }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { if (!Hacks.needToPreventDoubleClick()) listener?.onBackButtonClicked() }
        findViewById<ImageView>(R.id.ivClear).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) listener?.onClearButtonClicked()
        }
        findViewById<ImageView>(R.id.ivSearch).setOnClickListener { if (!Hacks.needToPreventDoubleClick()) listener?.onSearchButtonClicked() }
    }

    fun switchToInputState() {
        findViewById<LinearLayout>(R.id.titleContainer).fadeOut()
        showInputView()
    }

    /**
     * This sets the same end state as switchToInputState but with no animation. The title becomes
     * GONE here, while the animated path leaves it to fadeOut.
     */
    fun switchToInputStateImmediate() {
        findViewById<LinearLayout>(R.id.inputViewWrapper).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.titleContainer).visibility = View.GONE
    }

    fun switchToDefaultState() {
        findViewById<LinearLayout>(R.id.titleContainer).fadeIn()
        hideInputView()
    }

    fun showInputView() {
        // Circular reveal needs API 21, so older versions fall back to a plain fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            showInputViewV21()
        } else {
            findViewById<LinearLayout>(R.id.inputViewWrapper).fadeIn()
        }
    }

    fun hideInputView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hideInputViewV21()
        } else {
            findViewById<LinearLayout>(R.id.inputViewWrapper).fadeOut(View.INVISIBLE)
        }
    }

    fun showInputViewV21() {
        val inputViewWrapper = findViewById<LinearLayout>(R.id.inputViewWrapper)
        val ivSearch = findViewById<ImageView>(R.id.ivSearch)
        val cx = inputViewWrapper.width
        val cy = inputViewWrapper.height
        // The radius is the wrapper's diagonal, so the circle covers the whole wrapper from any
        // center inside it. For example, a 300 by 40 wrapper gives sqrt(91600), about 302.6, which
        // becomes 302. Before layout the size is 0 and so is the radius.
        val finalRadius = Math.sqrt((cx * cx + cy * cy).toDouble()).toInt()
        // Reveal grows from the search icon position
        val anim = ViewAnimationUtils.createCircularReveal(inputViewWrapper, cx - ivSearch.width / 2, cy / 2, 0f, finalRadius.toFloat())
        anim.start()
        // The animator clips the wrapper to a circle that starts at radius 0, so it grows into
        // view after being made visible.
        inputViewWrapper.visibility = View.VISIBLE
    }

    fun hideInputViewV21() {
        val inputViewWrapper = findViewById<LinearLayout>(R.id.inputViewWrapper)
        val ivSearch = findViewById<ImageView>(R.id.ivSearch)
        val cx = inputViewWrapper.width
        val cy = inputViewWrapper.height
        // This runs the reveal in reverse, from the full diagonal down to 0, around the same point
        // near the search icon.
        val initialRadius = Math.sqrt((cx * cx + cy * cy).toDouble()).toInt()
        val anim = ViewAnimationUtils.createCircularReveal(inputViewWrapper, cx - ivSearch.width / 2, cy / 2, initialRadius.toFloat(), 0f)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The wrapper stays visible while the circle shrinks and is hidden only when the
                // animation ends. INVISIBLE, unlike GONE, keeps its width and height, so the next
                // reveal can still work out its radius.
                inputViewWrapper.visibility = View.INVISIBLE
            }
        })
        anim.start()
    }
}
