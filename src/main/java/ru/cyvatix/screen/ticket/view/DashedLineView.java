/*
 * Draws one dashed line, either along the top edge or down the vertical centre, depending on type.
 * The constructors set defaults, let XML attributes override them, and switch the view to a
 * software layer. Each size change rebuilds the paint with dashes stretched to fit the measured
 * length, and onDraw draws nothing until that first paint exists.
 */
package ru.cyvatix.screen.ticket.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.AndroidUtils;

public class DashedLineView extends View {

	public static final int TYPE_HORIZONTAL = 0;
	public static final int TYPE_VERTICAL = 1;

	/**
	 * Null until the first onSizeChanged. The style fields below are read only when the paint is
	 * rebuilt there, so changing them later has no effect until the next size change.
	 */
	public Paint linePaint;

	public int lineColor;
	public int strokeWidth;
	public int dashWidth;
	public int type;

	public DashedLineView(Context context) {
		super(context);

		this.lineColor = ContextCompat.getColor(getContext(), R.color.gray_B8B8B8);
		this.strokeWidth = getResources().getDimensionPixelSize(R.dimen.dashed_line_height);
		this.dashWidth = AndroidUtils.convertDPtoPixels(getContext(), 3);
		this.type = TYPE_HORIZONTAL;

		setUp();
	}

	public DashedLineView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Defaults are set before initAttrs because it passes them back as fallbacks for
		// attributes that are absent.
		this.lineColor = ContextCompat.getColor(getContext(), R.color.gray_B8B8B8);
		this.strokeWidth = getResources().getDimensionPixelSize(R.dimen.dashed_line_height);
		this.dashWidth = AndroidUtils.convertDPtoPixels(getContext(), 3);
		this.type = TYPE_HORIZONTAL;

		initAttrs(attrs);

		setUp();
	}

	public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.lineColor = ContextCompat.getColor(getContext(), R.color.gray_B8B8B8);
		this.strokeWidth = getResources().getDimensionPixelSize(R.dimen.dashed_line_height);
		this.dashWidth = AndroidUtils.convertDPtoPixels(getContext(), 3);
		this.type = TYPE_HORIZONTAL;

		initAttrs(attrs);

		setUp();
	}

	public final void setUp() {
		// Runs the dash path effect through the software renderer instead of the hardware
		// pipeline.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	public void onDraw(@NonNull Canvas canvas) {
		super.onDraw(canvas);

		if (linePaint == null) {
			return;
		}

		// Any type other than the two constants matches no case, so nothing is drawn.
		switch (type) {
			case TYPE_HORIZONTAL:
				canvas.drawLine(0, 0, getWidth(), 0, linePaint);
				break;
			case TYPE_VERTICAL:
				canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), linePaint);
				break;
		}
	}

	public final Paint createDashedLinePaint() {
		final Paint result = new Paint(Paint.ANTI_ALIAS_FLAG);
		result.setColor(lineColor);
		result.setStyle(Paint.Style.STROKE);
		result.setStrokeWidth(strokeWidth);

		final float dashWidth = calculateDelimiterWidth(this.dashWidth);
		// Equal on and off intervals with phase 0, so the pattern opens with a dash.
		result.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashWidth}, 0));

		return result;
	}

	// Adjusts the dash length so that dashes and gaps fit the line length evenly.
	public final float calculateDelimiterWidth(final float dashWidth) {
		// Example: a 100 px horizontal line with a 6 px dash gives (100 - 6) / 12 = 7.83, cut to 7
		// pairs.
		final float width = type == TYPE_HORIZONTAL ? getMeasuredWidth() : getMeasuredHeight();
		// An odd segment count gives one more dash than gaps, so both ends are dashes. A line
		// shorter than one dash gets 0 pairs and a single dash spanning it.
		final int dashesCount = (int) ((width - dashWidth) / (2 * dashWidth));
		// Continuing the example: 100 / (2 * 7 + 1) = 6.67 px for each dash and each gap.
		return width / (2 * dashesCount + 1);
	}

	@Override
	public void onSizeChanged(int width, int height, int oldw, int oldh) {
		super.onSizeChanged(width, height, oldw, oldh);
		// Recreated here because the dash length depends on the measured size.
		linePaint = createDashedLinePaint();
	}

	public final void initAttrs(final AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DashedLineView);

		// Unlike the other three attributes, type falls back to the constant rather than to the
		// current field.
		this.type = a.getInt(R.styleable.DashedLineView_dlv_orientation, TYPE_HORIZONTAL);
		this.lineColor = a.getColor(R.styleable.DashedLineView_lineColor, lineColor);
		this.strokeWidth = a.getDimensionPixelSize(R.styleable.DashedLineView_strokeWidth, strokeWidth);
		this.dashWidth = a.getDimensionPixelSize(R.styleable.DashedLineView_dashWidth, dashWidth);

		// Returns the TypedArray to its pool, so no reads may follow.
		a.recycle();
	}
}
