/*
 * Draws numStars copies of one star bitmap in a horizontal row with a fixed gap, centred inside
 * the padding. The icon and gap come from XML attributes read once in init, and a missing starIcon
 * throws. Measurement reports the row's natural size, limited by the parent's spec. Setting
 * numStars requests a new layout, which re-measures the view.
 */
package com.calbelor.ui.view.badge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.drawable.toBitmap

import com.calbelor.ui.view.R
import com.ixdelia.ui.utils.getDrawable

import kotlin.math.min
import kotlin.properties.Delegates

open class HotelStarRatingView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Starts at 5; every assignment calls requestLayout, even when the value is the same.
     */
    var numStars: Int by Delegates.observable(5) { _, _, _ -> requestLayout() }

    private val paint = Paint()
    private val starIcon: Bitmap
    private val starIconOffset: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HotelStarRatingView)
        if (!typedArray.hasValue(R.styleable.HotelStarRatingView_starIcon)) {
            throw RuntimeException("starIcon attribute should be defined")
        }
        // The drawable becomes a bitmap once, at its intrinsic size, and that size sets each
        // star's width and height.
        starIcon = getDrawable(typedArray.getResourceId(R.styleable.HotelStarRatingView_starIcon, 0))
            .toBitmap()
        starIconOffset = typedArray.getDimensionPixelSize(R.styleable.HotelStarRatingView_starIconOffset, 0)
        // After recycle the TypedArray must not be read, so both values are copied into fields
        // first.
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This replaces the size that super just measured with the star-based sizes.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    @SuppressLint("SwitchIntDef")
    fun measureWidth(measureSpec: Int): Int {
        // Example: 5 stars of 20px, 4px gaps and 8px padding on each side give 100 + 16 + 16 =
        // 132.
        val preferred = numStars * starIcon.width + (numStars - 1) * starIconOffset + paddingLeft + paddingRight
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.EXACTLY -> specSize
            // With an AT_MOST limit of 100, the 132 above becomes 100; UNSPECIFIED returns the
            // full preferred value.
            MeasureSpec.AT_MOST -> min(preferred, specSize)
            else -> preferred
        }
    }

    @SuppressLint("SwitchIntDef")
    fun measureHeight(measureSpec: Int): Int {
        val preferred = starIcon.height + paddingTop + paddingBottom
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.AT_MOST -> min(preferred, specSize)
            else -> preferred
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val iconsOffset = starIconOffset * (numStars - 1)
        val contentWidth = numStars * starIcon.width + iconsOffset
        val width = width
        // Half the free space goes to the left. For example, width 140, padding 8+8 and content
        // 116 leave 8 free, so drawing starts at 8 + 4 = 12; an odd remainder pixel ends up on the
        // right.
        val startFrom = paddingLeft + (width - paddingLeft - paddingRight - contentWidth) / 2
        val height = height
        val top = paddingTop + (height - paddingTop - paddingBottom - starIcon.height) / 2
        for (i in 0 until numStars) {
            // Each star moves right by one icon width plus the gap, so the last star ends at
            // startFrom + contentWidth.
            val left = startFrom + (starIcon.width + starIconOffset) * i
            canvas.drawBitmap(starIcon, left.toFloat(), top.toFloat(), paint)
        }
    }
}
