/*
 * Layout params for children of the hotel's collapsing toolbar. They store the collapse mode and
 * parallax multiplier read from Material's collapsing-toolbar child attributes. Programmatic
 * constructors keep the defaults, and only the XML constructor reads the attributes.
 */
package com.calbelor.ui.screen.hotel.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A child's place in the collapsing toolbar: collapseMode 0 scrolls with the content, 1 stays
 * pinned, 2 moves by parallaxMultiplier of the scroll (material's layout_collapseMode and
 * layout_collapseParallaxMultiplier attributes).
 */
class HotelCollapsingToolbarLayoutParams : FrameLayout.LayoutParams {

    var collapseMode: Int = 0
    var parallaxMultiplier: Float = DEFAULT_PARALLAX_MULTIPLIER

    /**
     * Built from code, so the collapse mode stays 0 and the multiplier keeps its default.
     */
    constructor(width: Int, height: Int) : super(width, height)

    /**
     * Copies only what ViewGroup.LayoutParams carries. The collapse mode and multiplier get
     * defaults, not the source's values.
     */
    constructor(source: ViewGroup.LayoutParams) : super(source)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Reads the attributes from Material's CollapsingToolbarLayout_Layout styleable, so XML
        // can use the same names as for that layout.
        context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.CollapsingToolbarLayout_Layout).apply {
            collapseMode = getInt(com.google.android.material.R.styleable.CollapsingToolbarLayout_Layout_layout_collapseMode, 0)
            parallaxMultiplier = getFloat(
                com.google.android.material.R.styleable.CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier,
                DEFAULT_PARALLAX_MULTIPLIER
            )
            // Returns the TypedArray after both reads. It must stay last, because values cannot be
            // read once it is recycled.
            recycle()
        }
    }

    private companion object {
        /**
         * Used when layout_collapseParallaxMultiplier is absent from XML, and for params built in
         * code.
         */
        const val DEFAULT_PARALLAX_MULTIPLIER = 0.5f
    }
}
