/*
 * Keeps each thumb as a fraction from 0 to 1 of the track and converts it to a value only when
 * read. Changing the discrete flag therefore changes what the getters return without moving the
 * thumbs. A touch goes through positionOf to moveThumb, which clamps the dragged thumb against the
 * other one and reports tracking; the final callback fires on release. setRangeValues resets both
 * thumbs to the ends, so it must come before setSelectedMinValue or setSelectedMaxValue.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.cyvatix.base.R;

/**
 * A bar with two thumbs (or one, the upper) that pick a range between the bounds set with
 * setRangeValues. Dragging reports tracking values; releasing reports the final values. A
 * discrete bar moves in whole steps.
 */
public class RangeBar extends View {

    /**
     * Tracking fires on every thumb move, including the first press. The values-changed callback
     * fires only on ACTION_UP or ACTION_CANCEL, and never for programmatic changes.
     */
    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeBar bar, double minValue, double maxValue);

        void onRangeSeekBarTracking(RangeBar bar, double minValue, double maxValue);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Besides sizing the thumbs, this insets the track at both ends so a thumb centred at 0 or 1
     * is drawn fully inside the padding.
     */
    private final float thumbRadius;
    private final float lineHeight;

    private double absoluteMin = 0;
    private double absoluteMax = 100;
    // Positions of the thumbs on the bar, from 0 to 1.
    private double normalizedMin = 0;
    private double normalizedMax = 1;
    private boolean singleThumb;
    private boolean discrete;
    /**
     * Chosen on ACTION_DOWN and kept for the whole gesture; it is always false with a single
     * thumb.
     */
    private boolean draggingMin;
    private OnRangeSeekBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineHeight = 2 * density;
        int primary = ContextCompat.getColor(context, R.color.primary);
        linePaint.setColor(0xFFD6DEE5);
        rangePaint.setColor(primary);
        thumbPaint.setColor(primary);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Both thumbs return to the ends and no listener is called. Equal bounds make every value map
     * to position 0.
     */
    public void setRangeValues(double minValue, double maxValue) {
        absoluteMin = minValue;
        absoluteMax = maxValue;
        normalizedMin = 0;
        normalizedMax = 1;
        invalidate();
    }

    public void setSingleThumb(boolean singleThumb) {
        this.singleThumb = singleThumb;
        invalidate();
    }

    public void setDiscrete(boolean discrete) {
        this.discrete = discrete;
        invalidate();
    }

    /**
     * With one thumb the range starts at the lower bound.
     */
    public double getSelectedMinValue() {
        return singleThumb ? absoluteMin : toValue(normalizedMin);
    }

    public double getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    public void setSelectedMinValue(double value) {
        // The value is clamped to the bounds and then kept from passing the upper thumb. With
        // bounds 0..200 and the upper thumb at 0.5, a value of 150 gives 0.75, which becomes 0.5,
        // so the thumbs meet.
        normalizedMin = Math.min(toNormalized(value), normalizedMax);
        invalidate();
    }

    public void setSelectedMaxValue(double value) {
        // In single-thumb mode the lower thumb is ignored, so the upper thumb may go down to 0.
        normalizedMax = Math.max(toNormalized(value), singleThumb ? 0 : normalizedMin);
        invalidate();
    }

    /**
     * Linear interpolation between the bounds. In discrete mode it rounds to the nearest whole
     * number: bounds 10..20 at 0.37 give 13.7, which becomes 14.
     */
    private double toValue(double normalized) {
        double value = absoluteMin + normalized * (absoluteMax - absoluteMin);
        return discrete ? Math.round(value) : value;
    }

    private double toNormalized(double value) {
        // Equal bounds would divide by zero, so the position is 0 instead.
        if (absoluteMax == absoluteMin) {
            return 0;
        }
        return Math.max(0, Math.min(1, (value - absoluteMin) / (absoluteMax - absoluteMin)));
    }

    /**
     * The track runs from the left padding plus the radius to the width minus the right padding
     * minus the radius. Position 0 and position 1 are the extreme thumb centres.
     */
    private float toScreen(double normalized) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        return (float) (left + normalized * width);
    }

    /**
     * Inverse of toScreen, clamped to 0..1. When the view is too narrow for any track, every touch
     * reads as position 0.
     */
    private double positionOf(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        if (width <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(1, (x - left) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one thumb plus vertical padding; the width is whatever the parent
        // allows.
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        canvas.drawRect(toScreen(0), centerY - lineHeight / 2, toScreen(1), centerY + lineHeight / 2, linePaint);
        float start = toScreen(singleThumb ? 0 : normalizedMin);
        float end = toScreen(normalizedMax);
        canvas.drawRect(start, centerY - lineHeight / 2, end, centerY + lineHeight / 2, rangePaint);
        // A disabled bar draws its thumbs at about 40 % opacity.
        thumbPaint.setAlpha(isEnabled() ? 255 : 100);
        if (!singleThumb) {
            canvas.drawCircle(start, centerY, thumbRadius, thumbPaint);
        }
        canvas.drawCircle(end, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        double position = positionOf(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is dragged; on a tie the one that can still move that way.
                draggingMin = !singleThumb && (Math.abs(position - normalizedMin) < Math.abs(position - normalizedMax)
                        || (position < normalizedMin));
                // Keeps a scrolling parent from stealing the horizontal drag; this is released
                // again on ACTION_UP or ACTION_CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(position);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(position);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release position is applied once more, so one tracking call precedes the
                // final values-changed call.
                moveThumb(position);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The thumbs never cross. With the upper thumb at 0.4, dragging the lower one to 0.6 leaves it
     * at 0.4.
     */
    private void moveThumb(double position) {
        if (draggingMin) {
            normalizedMin = Math.min(position, normalizedMax);
        } else {
            normalizedMax = Math.max(position, singleThumb ? 0 : normalizedMin);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeSeekBarTracking(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
