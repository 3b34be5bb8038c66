/*
 * A FrameLayout inside an AppBarLayout that moves its children as the app bar scrolls. It also
 * turns the scroll position into a collapsed or expanded state, published as a progress value from
 * 0 to 1. Each offset change repositions pinned and parallax children through per-child offset
 * helpers, fades a scrim, and re-checks the collapsed state against a trigger height. State
 * changes are animated once the view is laid out and set immediately otherwise. The minimum height
 * is read from the appBar child after it is measured, and it feeds both the scrim fraction and the
 * trigger height.
 */
package com.calbelor.ui.screen.hotel.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.google.android.material.appbar.AppBarLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarView
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import kotlin.math.abs

class HotelCollapsingToolbarLayout : FrameLayout, AppBarLayout.OnOffsetChangedListener {

    /**
     * Duration in milliseconds of the collapse and expand animation.
     */
    private val animationDuration = 300L
    /**
     * Fraction of the scroll range above the minimum height at which the collapsed state flips;
     * see scrimVisibleHeightTrigger.
     */
    private val animationTrigger = 0.3

    /**
     * Last progress pushed to the stream, 0 for expanded and 1 for collapsed. Animations start
     * from it, so a reversal midway continues from the current value.
     */
    private var animationProgress: Float = 0f
    /**
     * Null until the first state is applied, so the first updateCollapsingState call always acts.
     */
    private var collapsed: Boolean? = null
    private val secondaryScrimInterpolator = AccelerateDecelerateInterpolator()

    /**
     * Last offset reported by the AppBarLayout: 0 when fully expanded and negative as the bar
     * scrolls up.
     */
    private var currentOffset: Int = 0
    /**
     * Subscription that sets minimumHeight from the appBar child; it is disposed on detach.
     */
    private var disposable: Disposable? = null

    /**
     * Emits collapse progress from 0 to 1, including intermediate values during animation. Being a
     * BehaviorRelay, it replays the latest value to new subscribers.
     */
    val collapsingProgressStream: BehaviorRelay<Float> = BehaviorRelay.create()

    private var animator: ValueAnimator? = null

    /**
     * Set once the collapse state has been applied without animation. Until then the state
     * is updated even while the view is not laid out.
     */
    private var forcedInit: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Add an OnOffsetChangedListener if possible
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)

        // We're attached, so lets request an inset dispatch
        ViewCompat.requestApplyInsets(this)
    }

    override fun onDetachedFromWindow() {
        // Remove our OnOffsetChangedListener if possible and it exists
        (parent as? AppBarLayout)?.removeOnOffsetChangedListener(this)

        disposable?.dispose()

        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Update the child's offset
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Records each child's laid-out position, so offsets set in onOffsetChanged are
            // applied relative to it.
            getViewOffsetHelper(child).onViewLayout()
        }

        // The minimum height is taken as the appBar child's measured height plus its vertical
        // margins. This check runs on each layout until that value is non-zero.
        if (minimumHeight == 0) {
            val collapsedView = findViewById<HotelAppBarView>(R.id.appBar)
            disposable = collapsedView.afterMeasured()
                .subscribeBy(
                    onComplete = {
                        val collapsedView = findViewById<HotelAppBarView>(R.id.appBar)
                        val calculatedHeight = getHeightWithMargins(collapsedView)
                        minimumHeight = calculatedHeight
                    }
                )
        }

        // A layout can change the height, which shifts both the collapse trigger and the scrim
        // fraction, so both are recomputed.
        updateCollapsingState()
        updateViewsWithProgressAnimation()
    }

    fun updateViewsWithProgressAnimation() {
        // Fraction of the scrollable range travelled. Example: height 600, minimumHeight 200 and
        // offset -100 give 0.25, which the accelerate-decelerate curve maps to an alpha of about
        // 0.15.
        val interpolation = abs(currentOffset / (height - minimumHeight).toFloat())

        val hotelCardScrim = findViewById<View>(R.id.hotelCardScrim)
        hotelCardScrim.alpha = secondaryScrimInterpolator.getInterpolation(interpolation)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val hotelCardScrim = findViewById<View>(R.id.hotelCardScrim)
        // Keeps the scrim exactly as tall as this layout.
        hotelCardScrim.layoutParams.height = height
    }

    override fun onOffsetChanged(layout: AppBarLayout, offset: Int) {
        // Repeated offsets, and offsets arriving before the first layout, are ignored.
        if (currentOffset != offset && isLaidOut) {
            currentOffset = offset

            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val lp = child.layoutParams as HotelCollapsingToolbarLayoutParams
                val offsetHelper = getViewOffsetHelper(child)

                when (lp.collapseMode) {
                    // pinned child
                    1 -> {
                        // Moving down by as much as the bar scrolls up keeps the child in place,
                        // clamped so it never passes the layout's bottom. Example: offset -150
                        // with a max of 100 gives 100.
                        offsetHelper.topAndBottomOffset =
                            constrain(-offset, 0, getMaxOffsetForPinChild(child))
                    }
                    // parallax child
                    2 -> offsetHelper.topAndBottomOffset =
                        Math.round(-offset * lp.parallaxMultiplier)
                }
            }

            updateCollapsingState()
            updateViewsWithProgressAnimation()
        }
    }

    fun getHeightWithMargins(view: View): Int {
        val lp = view.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            return view.height + lp.topMargin + lp.bottomMargin
        }
        return view.height
    }

    /**
     * Only children with HotelCollapsingToolbarLayoutParams are accepted, and the casts in
     * onOffsetChanged and getMaxOffsetForPinChild rely on that.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is HotelCollapsingToolbarLayoutParams
    }

    override fun generateDefaultLayoutParams(): HotelCollapsingToolbarLayoutParams {
        return HotelCollapsingToolbarLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): HotelCollapsingToolbarLayoutParams {
        return HotelCollapsingToolbarLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): HotelCollapsingToolbarLayoutParams {
        return HotelCollapsingToolbarLayoutParams(p)
    }

    fun getViewOffsetHelper(view: View): ViewOffsetHelper {
        // The helper is cached in the child's tag, so each child keeps a single helper across
        // layouts and offset changes.
        return when (val offsetHelper = view.getTag(com.google.android.material.R.id.view_offset_helper)) {
            is ViewOffsetHelper -> offsetHelper
            else -> {
                val offsetHelper = ViewOffsetHelper(view)
                view.setTag(com.google.android.material.R.id.view_offset_helper, offsetHelper)
                offsetHelper
            }
        }
    }

    fun getMaxOffsetForPinChild(child: View): Int {
        val offsetHelper = getViewOffsetHelper(child)
        val lp = child.layoutParams as HotelCollapsingToolbarLayoutParams
        // Room left below the pinned child. Example: height 600, layoutTop 50, child height 100
        // and bottom margin 10 give 440.
        return height - offsetHelper.layoutTop - child.height - lp.bottomMargin
    }

    fun updateCollapsingState() {
        // Once a state has been set without animation, further updates wait until the view is laid
        // out.
        if (!isLaidOut && forcedInit) {
            return
        }
        // The change is animated only when the view is laid out and not in the layout editor;
        // otherwise the state jumps.
        updateCollapsingState(shouldCollapse(), ViewCompat.isLaidOut(this) && !isInEditMode)
    }

    fun updateCollapsingState(collapsing: Boolean, animate: Boolean) {
        // Acts only when the state changes, so scroll events within one state do nothing here.
        if (collapsed != collapsing) {
            when {
                animate -> {
                    Timber.d("Animating to ${if (collapsing) "collapsed" else "expanded"}")
                    animateCollapseState(collapsing)
                }
                else -> {
                    Timber.d("Setting values to ${if (collapsing) "collapsed" else "expanded"}")
                    setCollapseState(collapsing)
                }
            }
            collapsed = collapsing
        }
    }


    private fun setCollapseState(collapse: Boolean) {
        // Marks the initial state as applied, which turns on the laid-out guard in
        // updateCollapsingState.
        forcedInit = true
        val progress = if (collapse) 1.0f else 0.0f
        setCollapseProgress(progress)
    }

    fun animateCollapseState(collapsed: Boolean) {
        // A running animator is cancelled and reused, otherwise a new one is created
        val runningAnimator = animator
        // A reused animator keeps the interpolator it was created with, even if the direction has
        // now reversed.
        val animator = if (runningAnimator != null && runningAnimator.isRunning) {
            runningAnimator.cancel()
            runningAnimator
        } else {
            createAnimator(collapsed)
        }

        val targetValue = if (collapsed) 1f else 0f
        animator.setFloatValues(animationProgress, targetValue)
        animator.start()

        this.animator = animator
    }

    fun createAnimator(collapsed: Boolean): ValueAnimator {
        return ValueAnimator().apply {
            duration = animationDuration
            interpolator = when {
                collapsed -> FastOutLinearInInterpolator()
                else -> LinearOutSlowInInterpolator()
            }

            // Each frame pushes the animated value through setCollapseProgress, so subscribers see
            // every step.
            addUpdateListener { animation ->
                setCollapseProgress(animation.animatedValue as Float)
            }
        }
    }

    private fun setCollapseProgress(progress: Float) {
        collapsingProgressStream.accept(progress)
        animationProgress = progress
    }

    fun shouldCollapse(): Boolean {
        // height + currentOffset is the height still visible, and the layout counts as collapsed
        // once that drops below the trigger.
        return height + currentOffset < scrimVisibleHeightTrigger
    }

    private val scrimVisibleHeightTrigger: Int
        get() {
            val minHeight = ViewCompat.getMinimumHeight(this@HotelCollapsingToolbarLayout)
            // Example: height 600 and minHeight 200 give (400 × 0.3) + 200 = 320, so a visible
            // height of 300 collapses. Without a minimum height the trigger is 600 × 0.3 = 180.
            if (minHeight > 0) {
                // If we have a minHeight set, the trigger point lies animationTrigger of the
                // way from minHeight to our height (capped at our height)
                return Math.min(
                    ((height - minHeight) * animationTrigger).toInt() + minHeight,
                    height
                )
            }

            // Otherwise, we'll use the default value
            return (height * animationTrigger).toInt()
        }

    /**
     * Sets whether this layout is expanded or not, animating if requested.
     */
    fun setExpanded(expanded: Boolean, animate: Boolean) {
        // Takes the same change-only path as scroll-driven updates, so asking for the current
        // state does nothing.
        updateCollapsingState(!expanded, animate)
    }

    /**
     * Clamps value into the range min to max; pinned children use it to limit their offset.
     */
    fun constrain(value: Int, min: Int, max: Int): Int {
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }
}
