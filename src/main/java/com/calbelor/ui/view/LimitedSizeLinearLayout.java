/*
 * A LinearLayout whose measured width and height can be capped by optional max_width and
 * max_height attributes. Before the normal measure pass, onMeasure narrows each incoming measure
 * spec to its cap and keeps the original mode.
 */
package com.calbelor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LimitedSizeLinearLayout extends LinearLayout {

    /**
     * Limits in pixels, fixed at construction. They are 0, meaning no cap, when the view is
     * created in code or the attribute is missing.
     */
    public final int maxWidth;
    public final int maxHeight;

    public LimitedSizeLinearLayout(Context context) {
        super(context);
        maxWidth = 0;
        maxHeight = 0;
    }

    public LimitedSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray is recycled right after the two dimensions are read, so it must not be
        // used after that point.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitedSizeLayout);
        maxWidth = typedArray.getDimensionPixelSize(R.styleable.LimitedSizeLayout_max_width, 0);
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.LimitedSizeLayout_max_height, 0);
        typedArray.recycle();
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                getLimitedMeasureSpec(widthMeasureSpec, maxWidth),
                getLimitedMeasureSpec(heightMeasureSpec, maxHeight)
        );
    }

    // A non-positive limit means no limit
    public final int getLimitedMeasureSpec(int measureSpec, int maxSize) {
        int actualSize = MeasureSpec.getSize(measureSpec);
        // An UNSPECIFIED spec often has size 0. A positive cap is then at least 0, so the spec
        // passes through unchanged and stays unlimited.
        if (maxSize <= 0 || maxSize >= actualSize) {
            return measureSpec;
        }
        int mode = MeasureSpec.getMode(measureSpec);
        // Example: an EXACTLY 800px width with maxWidth 600 becomes EXACTLY 600. With maxWidth 900
        // it stays 800, since the cap is larger than the size on offer.
        return MeasureSpec.makeMeasureSpec(maxSize, mode);
    }
}
