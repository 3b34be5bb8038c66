/*
 * A ScrollView whose height is capped at a pixel limit read from XML, so it grows with its content
 * up to that limit; the width spec is passed to ScrollView unchanged.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import ru.cyvatix.base.R;

public class LimitedSizeScrollView extends ScrollView {

	public final int boundedHeight;

	public LimitedSizeScrollView(Context context) {
		super(context);
		this.boundedHeight = 0;
	}

	public LimitedSizeScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LimitedSizeScrollView);
		boundedHeight = arr.getDimensionPixelSize(R.styleable.LimitedSizeScrollView_scroll_view_max_height, 0);
		arr.recycle();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int heightSpec = heightMeasureSpec;
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Zero, from the code-only constructor or a missing attribute, disables the cap;
		// otherwise, for example, AT_MOST 900 with a 500 limit becomes AT_MOST 500.
		if(boundedHeight > 0 && boundedHeight < measuredHeight) {
			heightSpec = MeasureSpec.makeMeasureSpec(boundedHeight, MeasureSpec.getMode(heightSpec));
		}

		super.onMeasure(widthMeasureSpec, heightSpec);
	}
}
