/*
 * A card whose measured width and height can be capped, from XML dimension attributes or at
 * runtime. onMeasure shrinks the size the parent offers before CardView measures itself and its
 * content.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import ru.cyvatix.base.R;

public class LimitedSizeCardView extends CardView {

	/**
	 * Pixels; zero or less means no cap. The setters request a new layout so that a changed cap
	 * takes effect.
	 */
	public int boundedWidth;
	public int boundedHeight;

	public LimitedSizeCardView(Context context) {
		super(context);
		this.boundedWidth = 0;
		this.boundedHeight = 0;
	}

	public LimitedSizeCardView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LimitedSizeCardView);
		boundedWidth = arr.getDimensionPixelSize(R.styleable.LimitedSizeCardView_card_view_max_width, 0);
		boundedHeight = arr.getDimensionPixelSize(R.styleable.LimitedSizeCardView_card_view_max_height, 0);
		arr.recycle();
	}

	public void setBoundedWidth(int boundedWidth) {
		this.boundedWidth = boundedWidth;
		requestLayout();
	}

	public void setBoundedHeight(int boundedHeight) {
		this.boundedHeight = boundedHeight;
		requestLayout();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpec = widthMeasureSpec;
		int heightSpec = heightMeasureSpec;
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

		// A cap applies only when it is smaller than the offered size, and the parent's mode is
		// kept: EXACTLY 1000 with a 600 cap becomes EXACTLY 600. An UNSPECIFIED spec with size 0
		// is never capped.
		if (boundedWidth > 0 && boundedWidth < measuredWidth) {
			widthSpec = MeasureSpec.makeMeasureSpec(boundedWidth, MeasureSpec.getMode(widthSpec));
		}

		if(boundedHeight > 0 && boundedHeight < measuredHeight) {
			heightSpec = MeasureSpec.makeMeasureSpec(boundedHeight, MeasureSpec.getMode(heightSpec));
		}

		super.onMeasure(widthSpec, heightSpec);
	}
}
