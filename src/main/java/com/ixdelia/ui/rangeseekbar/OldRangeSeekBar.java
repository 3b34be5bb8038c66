/*
 * Draws a horizontal track with two round thumbs and lets the user drag them to select part of the
 * range from absoluteMinValue to absoluteMaxValue. Thumb positions are stored as fractions from 0
 * to 1. toValue and toNormalized turn them into values and back, and toScreen and
 * toNormalizedFromScreen into pixels and back. A touch near a thumb captures the gesture: each
 * move updates that thumb and reports tracking, and a release or cancel reports the final values.
 * Every setter and every drag keeps the min fraction at or below the max fraction.
 */
package com.ixdelia.ui.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a range of values between the range's ends. With steps, the
 * values are whole numbers of the range.
 */
public class OldRangeSeekBar extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        /**
         * Called when the user lets go of a thumb.
         */
        void onRangeSeekBarValuesChanged(OldRangeSeekBar bar, T minValue, T maxValue);

        /**
         * Called while a thumb is dragged.
         */
        void onRangeSeekBarTracking(OldRangeSeekBar bar, T minValue, T maxValue);

        /**
         * Called right after onRangeSeekBarValuesChanged when a drag ends.
         */
        void onStopTrackingTouch();
    }

    private static final int TRACK_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);
    private static final int ACTIVE_COLOR = Color.rgb(0x00, 0x81, 0xCC);
    private static final int DISABLED_COLOR = Color.rgb(0x9E, 0x9E, 0x9E);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels, from 12 dp. It also insets the track at each side, so a thumb at either
     * end stays inside the padding, and it sets the measured height to two radii.
     */
    private final float thumbRadius;
    /**
     * Thickness of the track in pixels, from 2 dp; step dots use twice this as their radius.
     */
    private final float trackHeight;

    /**
     * setRangeValues changes these ends without moving the fractions, so the selected values scale
     * with the range. For example, fractions 0.25 and 0.75 give 2 and 6 on 0..8, and 1 and 3 on
     * 0..4.
     */
    private double absoluteMinValue = 0.0;
    private double absoluteMaxValue = 1.0;
    // Positions of the thumbs as fractions of the range, from 0 to 1.
    private double normalizedMinValue = 0.0;
    private double normalizedMaxValue = 1.0;

    private boolean showStepsAsDots = false;
    /**
     * When true, a dragged thumb lands on the fraction of the nearest whole value.
     */
    private boolean useStepsWhileDragging = false;

    private OnRangeSeekBarChangeListener<Double> onRangeSeekBarChangeListener;
    // 0 when no thumb is dragged, -1 for the min thumb, 1 for the max thumb.
    private int pressedThumb = 0;

    public OldRangeSeekBar(Context context) {
        this(context, null);
    }

    public OldRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OldRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        trackHeight = 2 * density;
    }

    /**
     * With equal ends, toNormalized gives 0 for any value and toValue gives that end.
     */
    public void setRangeValues(double minValue, double maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        invalidate();
    }

    public double getSelectedMinValue() {
        return toValue(normalizedMinValue);
    }

    public double getSelectedMaxValue() {
        return toValue(normalizedMaxValue);
    }

    /**
     * The min thumb never passes the max thumb.
     */
    public void setSelectedMinValue(double value) {
        // The value is clamped to the range first. On 0..10 with the max thumb at 0.6, setting 8
        // gives min(0.8, 0.6) = 0.6, so the min thumb stops at 6.
        normalizedMinValue = Math.min(toNormalized(value), normalizedMaxValue);
        invalidate();
    }

    public void setSelectedMaxValue(double value) {
        // The max thumb is held no lower than the min thumb.
        normalizedMaxValue = Math.max(toNormalized(value), normalizedMinValue);
        invalidate();
    }

    public void setShowStepsAsDots(boolean showStepsAsDots) {
        this.showStepsAsDots = showStepsAsDots;
        invalidate();
    }

    public void setUseStepsWhileDragging(boolean useStepsWhileDragging) {
        this.useStepsWhileDragging = useStepsWhileDragging;
    }

    public OnRangeSeekBarChangeListener<Double> getOnRangeSeekBarChangeListener() {
        return onRangeSeekBarChangeListener;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<Double> listener) {
        onRangeSeekBarChangeListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for one thumb diameter plus vertical padding; the width takes what the
        // parent offers.
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        int activeColor = isEnabled() ? ACTIVE_COLOR : DISABLED_COLOR;

        paint.setColor(TRACK_COLOR);
        canvas.drawRect(left(), centerY - trackHeight / 2, right(), centerY + trackHeight / 2, paint);
        if (showStepsAsDots) {
            // One dot per whole number in the range, starting at the first integer at or above the
            // lower end. For example, 0.5..3.2 draws dots at 1, 2 and 3.
            for (double step = Math.ceil(absoluteMinValue); step <= absoluteMaxValue; step++) {
                canvas.drawCircle(toScreen(toNormalized(step)), centerY, trackHeight * 2, paint);
            }
        }

        // Drawn after the track, so the selected span and the thumbs with their white centers sit
        // on top.
        paint.setColor(activeColor);
        float minX = toScreen(normalizedMinValue);
        float maxX = toScreen(normalizedMaxValue);
        canvas.drawRect(minX, centerY - trackHeight / 2, maxX, centerY + trackHeight / 2, paint);
        canvas.drawCircle(minX, centerY, thumbRadius, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(minX, centerY, thumbRadius / 2, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a down near a thumb starts a drag. Returning false elsewhere gives up the
                // gesture, so its later events do not arrive here.
                pressedThumb = thumbAt(event.getX());
                if (pressedThumb == 0) {
                    return false;
                }
                // Keeps a scrolling parent from taking the gesture over while a thumb is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                // The thumb jumps to the finger at once, and tracking is reported for the down as
                // well.
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != 0) {
                    // The last position is applied before release, and a cancel is handled like a
                    // release, so it also reports the values.
                    moveThumb(event.getX());
                    pressedThumb = 0;
                    setPressed(false);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (onRangeSeekBarChangeListener != null) {
                        onRangeSeekBarChangeListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                        onRangeSeekBarChangeListener.onStopTrackingTouch();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The nearer thumb within reach of x; on thumbs at one spot, the one that can still move that
     * way.
     */
    private int thumbAt(float x) {
        // With thumbs at 100 and 300 px and a radius of 12, a touch at 110 is 10 px from the min
        // thumb, within 24, and picks it. A touch at 200 is 100 px from both and picks neither.
        float minDistance = Math.abs(x - toScreen(normalizedMinValue));
        float maxDistance = Math.abs(x - toScreen(normalizedMaxValue));
        if (Math.min(minDistance, maxDistance) > thumbRadius * 2) {
            return 0;
        }
        // Equal distances usually mean both thumbs share a spot. A touch left of it takes the min
        // thumb, which can still move left; any other touch takes the max thumb.
        if (minDistance == maxDistance) {
            return x < toScreen(normalizedMinValue) ? -1 : 1;
        }
        return minDistance < maxDistance ? -1 : 1;
    }

    private void moveThumb(float x) {
        // The finger's x as a fraction, clamped to 0..1.
        double normalized = toNormalizedFromScreen(x);
        if (useStepsWhileDragging) {
            // Snaps through value space. On 0..10, a fraction of 0.34 is 3.4, rounds to 3 and
            // becomes 0.3.
            normalized = toNormalized(Math.round(toValue(normalized)));
        }
        // A dragged thumb stops at the other one, so pulling past it pins the thumb instead of
        // swapping roles.
        if (pressedThumb < 0) {
            normalizedMinValue = Math.max(0.0, Math.min(normalized, normalizedMaxValue));
        } else {
            normalizedMaxValue = Math.min(1.0, Math.max(normalized, normalizedMinValue));
        }
        invalidate();
        if (onRangeSeekBarChangeListener != null) {
            onRangeSeekBarChangeListener.onRangeSeekBarTracking(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    /**
     * The x of a thumb center at fraction 0.
     */
    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /**
     * With width 300, no padding and radius 12, the fraction 0.5 maps to 12 + 0.5 × 276 = 150.
     */
    private float toScreen(double normalized) {
        return (float) (left() + normalized * (right() - left()));
    }

    private double toNormalizedFromScreen(float x) {
        float width = right() - left();
        // Before layout, or when the view is narrower than two thumb radii plus padding, there is
        // no track width and every x maps to 0.
        return width <= 0 ? 0.0 : Math.max(0.0, Math.min(1.0, (x - left()) / width));
    }

    private double toValue(double normalized) {
        return absoluteMinValue + normalized * (absoluteMaxValue - absoluteMinValue);
    }

    private double toNormalized(double value) {
        double span = absoluteMaxValue - absoluteMinValue;
        // A zero span maps every value to 0. Values outside the range clamp, so 15 on 0..10 gives
        // 1.
        return span == 0 ? 0.0 : Math.max(0.0, Math.min(1.0, (value - absoluteMinValue) / span));
    }
}
