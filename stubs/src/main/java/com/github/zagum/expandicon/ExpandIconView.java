// Stand-in for ExpandIconView (com.github.zagum:Android-ExpandIcon, served by no registry): a grey
// arrow that points down in state MORE and up in state LESS, turning over when its state changes.
package com.github.zagum.expandicon;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The arrow is drawn in a fixed grey with a fixed stroke, and the XML attributes go only to View,
 * unlike the library, which reads its own attributes for color and animation duration.
 */
public class ExpandIconView extends View {

    public static final int MORE = 0;
    public static final int LESS = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int state = MORE;
    /** 0 draws the MORE arrow, 1 the LESS arrow; values between are the turn. */
    private float fraction;
    private ValueAnimator animator;

    public ExpandIconView(Context context) {
        this(context, null);
    }

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
    }

    public void setState(int state, boolean animate) {
        this.state = state;
        float target = state == LESS ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.addUpdateListener(animation -> {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
    }

    public void switchState() {
        setState(state == MORE ? LESS : MORE, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float half = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        float tip = half / 2 * (1 - 2 * fraction);
        path.reset();
        path.moveTo(centerX - half, centerY - tip);
        path.lineTo(centerX, centerY + tip);
        path.lineTo(centerX + half, centerY - tip);
        canvas.drawPath(path, paint);
    }
}
