/*
 * A single-line text view that shrinks its own text size until the text fits without an ellipsis.
 * After each normal measure, it checks whether the last layout line is truncated. If so, it lowers
 * the size by one pixel and measures again. It stops when the text fits or when the next size
 * would not be above minTextSize.
 */
package com.calbelor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {

    /**
     * Lower bound in pixels, exclusive: the text size is lowered only while the new size stays
     * above this value. The default 0 lets sizes go down to 1px.
     */
    public int minTextSize = 0;

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Single line plus ellipsis at the end is what makes getEllipsisCount show whether the
        // text fits, and so drives the shrinking in onMeasure.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    // Shrinks the text by one pixel per pass until the last line is no longer ellipsized
    @SuppressLint("WrongCall")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Layout layout = getLayout();
        if (layout == null) return;
        int lineCount = layout.getLineCount();
        if (lineCount <= 0) return;
        // On a single-line layout the last line is the only line, so a positive count means the
        // text was cut.
        int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
        if (ellipsisCount > 0) {
            float textSize = getTextSize() - 1;
            // Example: with minTextSize 12, a 16px text that never fits is set to 15, 14 and 13,
            // and then stops because 12 is not above 12. The size is only ever lowered here and is
            // never raised again.
            if (textSize > minTextSize) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // Each recursive call adds one stack frame per pixel removed, and it re-runs
                // super.onMeasure with the new size.
                onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public void setMinTextSize(int minTextSize) {
        this.minTextSize = minTextSize;
    }
}
