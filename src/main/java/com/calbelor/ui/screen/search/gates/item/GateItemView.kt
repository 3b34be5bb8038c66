/*
 * Renders one gate row, which shows a logo, a plain name, or a shimmering placeholder, plus a
 * spinner that becomes a check mark once the gate has loaded. bindTo compares the incoming model
 * with the previously bound one, kept in gateModel. It plays animateToLoaded only when the same
 * gate turns from loading to loaded, and otherwise sets visibilities directly. Fresco loads the
 * logo, and its listener either reveals the name on failure or cross-fades the placeholder away on
 * success. Rows must be built through create, which attaches the shared spinner drawable and
 * shimmer animator.
 */
package com.calbelor.ui.screen.search.gates.item

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.calbelor.ui.utils.Animators
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.ui.shimmer.ShimmerLayout
import kotlinx.android.synthetic.main.hl_gate_progress_item.view.*

class GateItemView(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<GateViewModel> {

    // Last check-mark animation, kept so that a later bind can end it before it resets alpha and
    // visibility.
    private var animator: Animator? = null
    private var gateModel: GateViewModel? = null

    override fun bindTo(model: GateViewModel) {
        post {
            val oldModel = gateModel
            val wasLoaded = oldModel != null && oldModel.loaded
            // A first bind gives 0 here, so a gate with id 5 that arrives already loaded compares
            // 0 with 5 and skips the animation.
            val oldId = oldModel?.id ?: 0
            gateModel = model
            // end() jumps a running cross-fade to its final values, and the next two lines then
            // restore the full alpha it may have changed.
            animator?.takeIf(Animator::isRunning)?.end()
            checkMark.imageAlpha = 255
            progressbar.alpha = 1f
            val id = model.id
            // Animate only when the same gate has just switched from loading to loaded
            if (id != null && oldId == id && !wasLoaded && model.loaded) {
                animateToLoaded()
            } else {
                // A row without a name shows neither the check mark nor the spinner.
                checkMark.visibility = if (model.name != null && model.loaded) View.VISIBLE else View.GONE
                progressbar.visibility = if (model.name != null && !model.loaded) View.VISIBLE else View.GONE
            }
            gateName.text = model.name ?: ""
            // The text shows up front only when there is no logo id; with an id it appears only if
            // the logo fails to load (onFailure).
            gateName.visibility = if (model.id == null && model.name != null) View.VISIBLE else View.GONE
            gateLogo.visibility = if (model.id != null) View.VISIBLE else View.GONE
            if (model.id != null) {
                // The gravity follows the layout direction, and the URL is built from gateLogo's
                // current size, which post lets layout settle first.
                val gravity = if (model.isRtl) ImageUrlProvider.Gravity.EAST else ImageUrlProvider.Gravity.WEST
                gateLogo.controller = Fresco.newDraweeControllerBuilder()
                        .setUri(ImageUrlProvider.gateLogoImage(model.id, gateLogo.width, gateLogo.height, gravity))
                        .setOldController(gateLogo.controller)
                        .setControllerListener(object : BaseControllerListener<Any>() {
                            override fun onFailure(id: String, throwable: Throwable) {
                                gateName.visibility = View.VISIBLE
                            }

                            override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
                                // The placeholder fades out over 600 ms, and only if it is still
                                // showing.
                                if (gatePlaceholder.visibility == View.VISIBLE) {
                                    Animators.createCrossFadeAnimator(gateLogo, gatePlaceholder, View.GONE, 600).start()
                                }
                            }
                        })
                        .build()
            }
            // The shimmer placeholder stays only while neither id nor name is known.
            gatePlaceholder.visibility = if (model.id != null || model.name != null) View.GONE else View.VISIBLE
        }
    }

    fun animateToLoaded() {
        // The spinner cross-fades to the check mark over 100 ms, while the mark scales from 0 to 1
        // and briefly overshoots past full size.
        val flipAnimator = Animators.createCrossFadeAnimator(checkMark, progressbar, View.GONE, 100)

        val zoomAnimator = ValueAnimator.ofFloat(0f, 1f)
        zoomAnimator.interpolator = OvershootInterpolator()
        zoomAnimator.addUpdateListener {
            checkMark.scaleX = it.animatedFraction
            checkMark.scaleY = it.animatedFraction
        }

        val animSet = AnimatorSet()
        animSet.playTogether(flipAnimator, zoomAnimator)
        animSet.start()
        animator = animSet
    }

    companion object {
        /**
         * Each row gets the delegate's single drawable and animator, so every spinner and shimmer
         * runs in step.
         */
        fun create(parent: ViewGroup, progressDrawable: Drawable, shimmerAnimator: ValueAnimator): GateItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.hl_gate_progress_item, parent, false) as GateItemView
            return view.apply {
                view.findViewById<ShimmerLayout>(R.id.gatePlaceholder).setValueAnimator(shimmerAnimator)
                view.findViewById<ProgressBar>(R.id.progressbar).background = progressDrawable
            }
        }
    }
}
