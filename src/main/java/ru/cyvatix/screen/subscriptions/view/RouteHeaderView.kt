/*
 * A card whose route details expand and collapse when its title is tapped. setData binds the
 * segments to the params view. showRoute and hideRoute change the container height by the params
 * view's measured height and then fade that view. The params view's alpha is the only state the
 * click handler reads.
 */
package ru.cyvatix.screen.subscriptions.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.github.zagum.expandicon.ExpandIconView
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.model.legacy.RouteHeaderViewModel
import ru.cyvatix.ui.views.CardView
import ru.cyvatix.ui.views.open_jaw.OpenJawSubscriptionsParamsView
import ru.cyvatix.utils.Hacks

class RouteHeaderView(
    context: Context,
    attrs: AttributeSet,
) : CardView(context, attrs) {

    /**
     * These properties look the view up on every access instead of caching it, so they work only
     * after the layout is inflated.
     */
    private val container: RelativeLayout
        get() = findViewById(R.id.container)

    private val paramsView: OpenJawSubscriptionsParamsView
        get() = findViewById(R.id.paramsView)

    private val titleContainer: FrameLayout
        get() = findViewById(R.id.titleContainer)

    private val icExpand: ExpandIconView
        get() = findViewById(R.id.icExpand)

    fun setData(viewModel: RouteHeaderViewModel) {
        paramsView.initSegments(viewModel.segments)
        paramsView.disableSegmentViews()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleContainer.setOnClickListener {
            if (Hacks.needToPreventDoubleClick()) return@setOnClickListener
            // Fully transparent params view means the route is collapsed
            if (paramsView.alpha == 0f) {
                showRoute()
            } else {
                hideRoute()
            }
        }
    }

    fun showRoute() {
        val startHeight = container.height
        // Adds the full height the params view needs at its current width, so the container grows
        // by one params block; hideRoute subtracts the same amount.
        val toHeight = startHeight + measureViewHeight(paramsView)
        val heightAnimation = ValueAnimator.ofInt(startHeight, toHeight).apply {
            addUpdateListener {
                // Sets a fixed pixel height on each frame, so after the animation the container
                // keeps that height instead of wrapping its content.
                container.layoutParams.height = it.animatedValue as Int
                container.requestLayout()
            }
            this.duration = 150
        }
        AnimatorSet().apply {
            // The height changes first and the fade starts only when it ends. Here the details
            // appear once there is room for them; in hideRoute the container shrinks before the
            // fade-out.
            play(heightAnimation).before(paramsView.createAlphaAnimator(1f))
            start()
        }
        icExpand.setState(1, true)
    }

    fun hideRoute() {
        val startHeight = container.height
        val toHeight = startHeight - measureViewHeight(paramsView)
        val heightAnimation = ValueAnimator.ofInt(startHeight, toHeight).apply {
            addUpdateListener {
                container.layoutParams.height = it.animatedValue as Int
                container.requestLayout()
            }
            this.duration = 150
        }
        AnimatorSet().apply {
            play(heightAnimation).before(paramsView.createAlphaAnimator(0f))
            start()
        }
        icExpand.setState(0, true)
    }

    fun View.createAlphaAnimator(toAlpha: Float): ObjectAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, toAlpha).setDuration(150)

    // Measures the view at its current width with unbounded height
    fun measureViewHeight(view: View): Int {
        // Uses measuredWidth from the last layout pass, so the view must already have been laid
        // out once.
        view.measure(
            MeasureSpec.makeMeasureSpec(view.measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        return view.measuredHeight
    }

    companion object
}
