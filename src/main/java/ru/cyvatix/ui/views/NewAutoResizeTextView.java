package ru.cyvatix.ui.views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that steps its text size down until the text fits its content box. At the minimum size
 * it can optionally cut the text and end it with "...".
 */
public class NewAutoResizeTextView extends AppCompatTextView {

	public interface OnTextResizeListener {
		void onTextResize(TextView textView, float oldSize, float newSize);
	}

	public OnTextResizeListener mTextResizeListener;
	public boolean mNeedsResize = false;
	public float mTextSize;
	public float mMaxTextSize = 0;
	/**
	 * Sizes here are in pixels, because they are compared with getTextSize and applied with
	 * COMPLEX_UNIT_PX.
	 */
	public float mMinTextSize = 10;

	public float mSpacingMult = 1.0f;
	public float mSpacingAdd = 0.0f;

	public boolean mAddEllipsis = true;


	public NewAutoResizeTextView(Context context) {
		this(context, null);
	}

	public NewAutoResizeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewAutoResizeTextView(Context context, AttributeSet attrs,
	                             int defStyle) {
		super(context, attrs, defStyle);

		// Base size in px that every resize starts from.
		mTextSize = getTextSize();
	}

	@Override
	public void onTextChanged(final CharSequence text, final int start,
	                             final int before, final int after) {
		// New text is measured again from the base size. resetTextSize also overwrites
		// mMaxTextSize with the base size.
		mNeedsResize = true;
		resetTextSize();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw || h != oldh) {
			mNeedsResize = true;
		}
	}

	public void setOnResizeListener(OnTextResizeListener listener) {
		mTextResizeListener = listener;
	}

	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		// resizeText applies its size through super, so mTextSize keeps the base size.
		mTextSize = getTextSize();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		mTextSize = getTextSize();
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		super.setLineSpacing(add, mult);
		// Stored so the off-screen StaticLayout measurements use the same spacing as the view.
		mSpacingMult = mult;
		mSpacingAdd = add;
	}

	public float getMaxTextSize() {
		return mMaxTextSize;
	}

	public void setMaxTextSize(float maxTextSize) {
		mMaxTextSize = maxTextSize;
		requestLayout();
		invalidate();
	}

	public float getMinTextSize() {
		return mMinTextSize;
	}

	public void setMinTextSize(float minTextSize) {
		mMinTextSize = minTextSize;
		requestLayout();
		invalidate();
	}

	public boolean getAddEllipsis() {
		return mAddEllipsis;
	}

	public void setAddEllipsis(boolean addEllipsis) {
		mAddEllipsis = addEllipsis;
	}

	public void resetTextSize() {
		// A size of 0 means not yet initialised, so nothing is reset.
		if (mTextSize > 0) {
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			mMaxTextSize = mTextSize;
		}
	}


	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {


		if (changed || mNeedsResize) {
			// The limits leave out compound padding, which covers both padding and compound
			// drawables.
			int widthLimit = (right - left) - getCompoundPaddingLeft()
					- getCompoundPaddingRight();
			int heightLimit = (bottom - top) - getCompoundPaddingBottom()
					- getCompoundPaddingTop();
			resizeText(widthLimit, heightLimit);
		}
		// Resizing runs before super.onLayout, so the layout uses the final size.
		super.onLayout(changed, left, top, right, bottom);
	}

	public void resizeText(int width, int height) {
		CharSequence text = getText();

		// Do not resize if the view does not have dimensions or there is no
		// text or if mTextSize has not been initialized
		if (text == null || text.length() == 0 || height <= 0 || width <= 0
				|| mTextSize == 0) {
			return;
		}

		// Apply the transformation method, if any
		TransformationMethod transformationMethod = getTransformationMethod();
		if (transformationMethod != null) {
			text = transformationMethod.getTransformation(text, this);
		}

		TextPaint textPaint = getPaint();

		// Store the current text size
		float oldTextSize = textPaint.getTextSize();

		// If there is a max text size set, use the lesser of that and the
		// default text size
		float targetTextSize = mMaxTextSize > 0 ? Math.min(mTextSize,
				mMaxTextSize) : mTextSize;
		// Get the required text height
		int textHeight = getTextHeight(text, textPaint, width, targetTextSize);

		// Steps down 2 px at a time, clamped at the minimum. From 15 with a minimum of 10 the
		// sizes are 13, 11, then 10. The loop stops at the minimum even if the text is still too
		// tall.
		while (textHeight > height && targetTextSize > mMinTextSize) {
			targetTextSize = Math.max(targetTextSize - 2, mMinTextSize);
			textHeight = getTextHeight(text, textPaint, width, targetTextSize);
		}

		// Cutting the text happens only when the minimum size was reached and the text still
		// overflows.
		if (mAddEllipsis && targetTextSize == mMinTextSize && textHeight > height) {
			// Make a copy of the original TextPaint object for measuring
			TextPaint textPaintCopy = new TextPaint(textPaint);
			textPaintCopy.setTextSize(targetTextSize);

			// Draw using a static layout
			StaticLayout staticLayout = new StaticLayout(text, textPaintCopy,
					width, Layout.Alignment.ALIGN_NORMAL, mSpacingMult,
					mSpacingAdd, false);
			// Check that we have a least on line of rendered text
			if (staticLayout.getLineCount() > 0) {
				// Since the line at the specific vertical position would be cut off,
				// we must trim up to the previous line and add an ellipsis
				int lastLine = staticLayout.getLineForVertical(height) - 1;
				// -1 means even the first line crosses the height limit, so the text is cleared.
				if (lastLine < 0) {
					setText("");
				} else {
					int start = staticLayout.getLineStart(lastLine);
					int end = staticLayout.getLineEnd(lastLine);
					float lineWidth = staticLayout.getLineWidth(lastLine);
					float ellipseWidth = textPaintCopy.measureText("...");

					// Trim characters off until we have enough room to draw the
					// ellipsis
					while (width < lineWidth + ellipseWidth) {
						// Each pass drops one character from the end of the last kept line and
						// measures again, until the line plus "..." fits the width.
						lineWidth = textPaintCopy.measureText(text.subSequence(start, --end + 1).toString());
					}
					// setText runs onTextChanged, which restores the base size. The setTextSize
					// below then overrides it.
					setText(text.subSequence(0, end) + "...");
				}
			}
		}

		// Apply the target text size and reset the line spacing
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
		// Spacing is applied again after the size change.
		setLineSpacing(mSpacingAdd, mSpacingMult);

		// Notify the listener if registered
		if (mTextResizeListener != null) {
			// Both sizes are in px. The old size is the paint size from before this pass.
			mTextResizeListener.onTextResize(this, oldTextSize, targetTextSize);
		}

		// Reset force resize flag
		mNeedsResize = false;
	}

	// Set the text size of the text paint object and use a static layout to
	// render text off screen before measuring
	public final int getTextHeight(CharSequence source, TextPaint originalPaint,
	                          int width, float textSize) {
		// Make a copy of the original TextPaint object for measuring
		TextPaint textPaint = new TextPaint(originalPaint);
		// A copy is measured so the view's own paint keeps its size.
		textPaint.setTextSize(textSize);
		// Draw using a static layout
		StaticLayout staticLayout = new StaticLayout(source, textPaint, width,
				Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);

		// The full height of the wrapped text at this width and spacing, including font padding.
		return staticLayout.getHeight();
	}
}
