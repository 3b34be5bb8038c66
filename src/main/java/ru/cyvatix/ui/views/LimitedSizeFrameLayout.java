/*
 * A FrameLayout that caps its width and height at pixel limits read once from XML attributes. The
 * final fields cannot change after construction, and the code-only constructor sets both limits to
 * zero, which means no cap.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ru.cyvatix.base.R;

public class LimitedSizeFrameLayout extends FrameLayout {

	public final int boundedWidth;
	public final int boundedHeight;

	public LimitedSizeFrameLayout(Context context) {
		super(context);
		this.boundedWidth = 0;
		this.boundedHeight = 0;
	}

	public LimitedSizeFrameLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LimitedSizeLayout);
		boundedWidth = arr.getDimensionPixelSize(R.styleable.LimitedSizeLayout_max_width, 0);
		boundedHeight = arr.getDimensionPixelSize(R.styleable.LimitedSizeLayout_max_height, 0);
		arr.recycle();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSpec = widthMeasureSpec;
		int heightSpec = heightMeasureSpec;
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Only a positive limit below the parent's offered size replaces that size, and the spec's
		// mode is kept: a parent offering AT_MOST 400 with a 300 limit yields AT_MOST 300.
		if (boundedWidth > 0 && boundedWidth < measuredWidth) {
			widthSpec = MeasureSpec.makeMeasureSpec(boundedWidth, MeasureSpec.getMode(widthSpec));
		}

		if(boundedHeight > 0 && boundedHeight < measuredHeight) {
			heightSpec = MeasureSpec.makeMeasureSpec(boundedHeight, MeasureSpec.getMode(heightSpec));
		}

		super.onMeasure(widthSpec, heightSpec);
	}
}
