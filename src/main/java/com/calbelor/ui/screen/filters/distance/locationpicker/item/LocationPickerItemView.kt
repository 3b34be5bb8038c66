/*
 * Inflates the map item view and renders it off-screen into a bitmap. Use create rather than the
 * constructor, because createBitmap reads layoutParams and inflation is what sets them.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker.item

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.drawToBitmap
import com.calbelor.core.R

/**
 * The hotel dot shown on the location picker map, drawn once to a bitmap for the markers.
 */
class LocationPickerItemView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Measures to exactly the width and height in the layout params, then lays the view out at the
     * origin; drawToBitmap throws on a view that has not been laid out.
     */
    fun createBitmap(): Bitmap {
        measure(
            MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY)
        )
        layout(0, 0, measuredWidth, measuredHeight)
        return drawToBitmap()
    }

    companion object {
        /**
         * The throwaway FrameLayout only supplies layout params for the inflated root;
         * attachToRoot is false, so the view stays detached.
         */
        fun create(context: Context): LocationPickerItemView =
            LayoutInflater.from(context)
                .inflate(R.layout.hl_filters_location_picker_item_view, FrameLayout(context), false) as LocationPickerItemView
    }
}
