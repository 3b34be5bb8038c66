/*
 * A custom View that draws airline logos loaded through Fresco: one full logo for a single flight
 * number, or a row of square logos for several. setData drops the old holders, sets the layout
 * width and adds one DraweeHolder per flight number. Each holder's drawable invalidates this view
 * through its callback. onDraw then sets each drawable's bounds by hand. Attach and detach events
 * are forwarded to the holders, so images follow the view's window lifecycle.
 */
package ru.cyvatix.screen.results.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.DraweeHolder
import com.facebook.drawee.view.MultiDraweeHolder
import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.utils.FlightNumber

class AirlineLogoView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Holder order follows the flightNumbers order, which drawCombinedLogo lays out from left to
     * right.
     */
    private val multiDraweeHolder = MultiDraweeHolder<GenericDraweeHierarchy>()

    /**
     * Read only when a full-logo controller is built, so it must be set before setData to take
     * effect.
     */
    var logoGravity = ImageUrlProvider.Gravity.EAST

    fun setData(flightNumbers: List<FlightNumber>) {
        clearDraweeHolder()
        // An empty list takes the combined path, adds no holders and still sets the combined
        // width.
        if (flightNumbers.size == 1) {
            setSingleLogoData(flightNumbers.first())
        } else {
            setCombinedLogoData(flightNumbers)
        }
    }

    private fun setCombinedLogoData(flightNumbers: List<FlightNumber>) {
        // The width changes only when layout params are already assigned.
        layoutParams?.width = resources.getDimensionPixelSize(R.dimen.combined_airline_logo_width)
        for (flightNumber in flightNumbers) {
            DraweeHolder(createCombinedHierarchy()).apply {
                controller = createSquareLogoController(flightNumber.iata, flightNumber.number)
                // This callback, together with verifyDrawable, lets a logo that finishes loading
                // later trigger a redraw of this view.
                topLevelDrawable?.callback = this@AirlineLogoView
                multiDraweeHolder.add(this)
            }
        }
    }

    private fun setSingleLogoData(flightNumber: FlightNumber) {
        layoutParams?.width = resources.getDimensionPixelSize(R.dimen.airline_logo_width)
        DraweeHolder(createSingleHierarchy()).apply {
            controller = createFullLogoController(flightNumber.iata, flightNumber.number)
            topLevelDrawable?.callback = this@AirlineLogoView
            multiDraweeHolder.add(this)
        }
    }

    fun clearDraweeHolder() {
        (0 until multiDraweeHolder.size())
            .forEach { multiDraweeHolder[it].topLevelDrawable?.callback = null }
        multiDraweeHolder.clear()
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // View ignores invalidations from drawables it does not recognise. Without the holder
        // check, loaded logos would not appear until some other redraw.
        return super.verifyDrawable(who) || multiDraweeHolder.verifyDrawable(who)
    }

    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        // Temporary detach is treated like a full detach, and the matching finish call reattaches
        // the holders.
        multiDraweeHolder.onDetach()
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        multiDraweeHolder.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiDraweeHolder.onDetach()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        multiDraweeHolder.onAttach()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(0)
        // The branch is chosen by the current holder count, not by the last list passed in. With
        // zero holders, the combined path draws nothing.
        if (multiDraweeHolder.size() == 1) {
            drawSingleLogo(canvas)
        } else {
            drawCombinedLogo(canvas)
        }
    }

    fun drawSingleLogo(canvas: Canvas) {
        multiDraweeHolder[0].topLevelDrawable?.run {
            // The single logo takes the whole measured area. FIT_END in its hierarchy then pushes
            // the image to the end edge.
            setBounds(0, 0, measuredWidth, measuredHeight)
            draw(canvas)
        }
    }

    /**
     * If the squares fit, the spare width is split into equal gaps. Width 100, square 30, two
     * logos: gap 40/3 = 13, so the logos start at 13 and 56. If they do not fit, they overlap,
     * with the first at the left edge and the last ending at the right edge. Width 50 gives starts
     * 0 and 20.
     */
    fun drawCombinedLogo(canvas: Canvas) {
        val logosCount = multiDraweeHolder.size()
        val squareLogoSize: Int = resources.getDimensionPixelSize(R.dimen.airline_square_logo_bg_width)
        val allLogosWidth = squareLogoSize * logosCount
        val restWidth = measuredWidth - allLogosWidth
        val isAlignWithEdges = restWidth < 0

        for (i in 0 until logosCount) {
            val logoDrawable: Drawable? = multiDraweeHolder[i].topLevelDrawable

            val dWidth: Int
            val mPadding: Int
            if (isAlignWithEdges) {
                dWidth = measuredWidth - squareLogoSize
                mPadding = dWidth / (logosCount - 1)
            } else {
                dWidth = measuredWidth - allLogosWidth
                mPadding = dWidth / (logosCount + 1)
            }

            val shiftX: Int = if (isAlignWithEdges) {
                mPadding * i
            } else {
                mPadding * i + (squareLogoSize * i + mPadding)
            }

            // Centres the square vertically. Height 40 with square 30 gives top 5 and bottom 35.
            val top = measuredHeight.div(2) - squareLogoSize.div(2)
            val bottom = measuredHeight.div(2) + squareLogoSize.div(2)
            val right = squareLogoSize + shiftX

            logoDrawable?.run {
                setBounds(shiftX, top, right, bottom)
                draw(canvas)
            }
        }
    }

    /**
     * A flight number that is not numeric is passed to the URL builder as null.
     */
    fun createSquareLogoController(iata: String, number: String): DraweeController {
        return Fresco.newDraweeControllerBuilder()
                .setUri(ImageUrlProvider.airlineLogoSquareImage(iata, number.toIntOrNull(), resources.getDimensionPixelSize(R.dimen.airline_square_logo_height)))
                .build()
    }

    /**
     * Uses the full logo size and logoGravity, unlike the square controller, which passes only a
     * height.
     */
    fun createFullLogoController(iata: String, number: String): DraweeController {
        return Fresco.newDraweeControllerBuilder()
                .setUri(ImageUrlProvider.airlineLogoImage(iata, number.toIntOrNull(), resources.getDimensionPixelSize(R.dimen.airline_logo_width), resources.getDimensionPixelSize(R.dimen.airline_logo_height), logoGravity))
                .build()
    }

    fun createCombinedHierarchy(): GenericDraweeHierarchy {
        // Square logos get a background drawable. CENTER_INSIDE keeps the image inside it without
        // upscaling.
        return GenericDraweeHierarchyBuilder(resources)
                .setBackground(ContextCompat.getDrawable(context, R.drawable.airline_square_logo_bg))
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                .build()
    }

    fun createSingleHierarchy(): GenericDraweeHierarchy {
        return GenericDraweeHierarchyBuilder(resources)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_END)
                .build()
    }
}
