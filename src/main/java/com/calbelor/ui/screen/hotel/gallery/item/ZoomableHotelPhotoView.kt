package com.calbelor.ui.screen.hotel.gallery.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ViewGroup

import com.calbelor.api.ImageUrlProvider
import com.calbelor.frescozoomable.gesture.TransformGestureDetector
import com.calbelor.ui.view.recycler.ItemView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * One gallery photo, bound by its photo id. Pinching zooms it; once the fingers lift it animates
 * back to its own size.
 */
class ZoomableHotelPhotoView(context: Context) : SimpleDraweeView(context), ItemView<Long> {

    private val gestureDetector = TransformGestureDetector()
    private val zoomableController = AdvancedZoomableController(gestureDetector).apply { enableAfterZoomRecovery() }

    override fun bindTo(model: Long) {
        val side = resources.displayMetrics.widthPixels
        setImageURI(ImageUrlProvider.hotelImage(model, side, side))
    }

    /**
     * A square cell as wide as its grid column.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        canvas.concat(zoomableController.transform)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
        // The recovery animation moves the transform between frames.
        if (!zoomableController.transform.isIdentity) postInvalidateOnAnimation()
    }

    companion object {
        fun create(context: Context) = ZoomableHotelPhotoView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
