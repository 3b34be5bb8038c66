/*
 * Draws a centered row of dots and animates a size wave through them. onMeasure fixes the height
 * and calls setup, which fits as many dots as the inner width allows and resets their diameters.
 * While animating, a background UpdateThread posts updateRunnable every 42 ms; each run advances
 * dotsDiameter one step and requests a redraw, which onDraw paints.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.AndroidUtils;

public class AsProgressBar extends View {

	public int dotColor;
	public int dotWidth;
	public int intervalWidth;
	public int dotsCount;
	public float maxDotWidth;
	public float dotIncrementStepSizeInPx;
	public UpdateThread updateThread;

	public final Handler handler = new Handler();
	public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public int pbWidth = 0;
	public float[] dotsDiameter;
	public boolean isBackgroundWhite = false;
	public boolean animationStarted = false;

	public AsProgressBar(Context context) {
		super(context);
		init();
	}

	public AsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public final void init() {
		dotWidth = toPixels(5.33f);
		intervalWidth = toPixels(8);
		maxDotWidth = toPixels(10.66f);
		// Growth per 42 ms tick is the base diameter spread over 400 ms, about 10.5% of it, so a
		// dot reaches the roughly doubled maximum in about ten ticks.
		dotIncrementStepSizeInPx = toPixels(5.33f) / 400f * 42f;
		setColor(dotColor);
	}

	public final void setup() {
		// Margins come from casting the layout params to MarginLayoutParams, so the parent must
		// supply that type.
		int width = getMeasuredWidth() - (getMarginLeft() + getMarginRight()) - (getPaddingLeft() + getPaddingRight());
		// Example: 200 px inner width, 16 px dots and 24 px gaps give 200 / 40 = 5 dots and
		// pbWidth = 5 * 40 - 24 = 176, the trailing gap dropped.
		dotsCount = width / (dotWidth + intervalWidth);
		pbWidth = dotsCount * (dotWidth + intervalWidth) - intervalWidth;
		dotsDiameter = new float[dotsCount];
		clearDotsDiameter();
	}

	public final int toPixels(float value) {
		return AndroidUtils.convertDPtoPixels(getContext(), value);
	}

	public final void clearDotsDiameter() {
		if (dotsDiameter == null) return;
		for (int i = 0; i < dotsDiameter.length; i++) {
			dotsDiameter[i] = dotWidth;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);

		for (int i = 0; i < dotsCount; i++) {
			int paddingStart = getWidth() / 2 - pbWidth / 2;
			float radius = dotsDiameter[i] / 2;
			canvas.drawCircle(paddingStart + dotWidth / 2 + (dotWidth + intervalWidth) * i, getHeight() / 2, radius, bgPaint);
		}

		super.onDraw(canvas);
	}


	public final void updateDotsSize() {
		if (dotsDiameter == null || dotsDiameter.length == 0) {
			return;
		}

		// A fully resting row has no wave, so growing dot 0 starts one; the branches below then
		// carry it forward.
		if (isProgressBarDotsHaveOneSize()) {
			dotsDiameter[0] += dotIncrementStepSizeInPx;
			return;
		}
		// Dots update in place in index order, so dot i sees this tick's dot i - 1 but last tick's
		// dot i + 1; neighbors wrap, so the last dot's next is dot 0.
		for (int i = 0; i < dotsDiameter.length; i++) {
			// A mid-size dot grows while its next dot is smaller and shrinks while it is larger,
			// clamped to the range; an exact tie leaves it unchanged.
			if (dotsDiameter[i] > dotWidth && dotsDiameter[i] < maxDotWidth
					&& getNextDotRadius(i) < dotsDiameter[i]) {
				dotsDiameter[i] += dotIncrementStepSizeInPx;
				if (dotsDiameter[i] > maxDotWidth) {
					dotsDiameter[i] = maxDotWidth;
				}
			} else if (dotsDiameter[i] > dotWidth && dotsDiameter[i] < maxDotWidth
					&& getNextDotRadius(i) > dotsDiameter[i]) {
				dotsDiameter[i] -= dotIncrementStepSizeInPx;
				if (dotsDiameter[i] < dotWidth) {
					dotsDiameter[i] = dotWidth;
				}
			} else if (dotsDiameter[i] == dotWidth
					&& getPrevDotRadius(i) >= dotWidth + (maxDotWidth - dotWidth) / 3.3f) {
				dotsDiameter[i] += dotIncrementStepSizeInPx;
			} else if (dotsDiameter[i] >= maxDotWidth) {
				dotsDiameter[i] -= dotIncrementStepSizeInPx;
			}
		}
	}

	@Override
	public void onDetachedFromWindow() {
		stopDotsAnimation();
		super.onDetachedFromWindow();
	}

	public final boolean isProgressBarDotsHaveOneSize() {
		for (int i = 0; i < dotsDiameter.length; i++) {
			if (dotsDiameter[i] != dotWidth) return false;
		}
		return true;
	}

	public final float getNextDotRadius(int index) {
		return (index + 1 < dotsDiameter.length) ? dotsDiameter[index + 1] : dotsDiameter[0];
	}

	public final float getPrevDotRadius(int index) {
		return (index - 1 >= 0) ? dotsDiameter[index - 1] : dotsDiameter[dotsDiameter.length - 1];
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("instanceState", super.onSaveInstanceState());
		return bundle;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			super.onRestoreInstanceState(((Bundle) state).getParcelable("instanceState"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		float width = getMeasuredWidth();
		// Height from the spec is kept only in EXACTLY mode; UNSPECIFIED and AT_MOST get a fixed
		// 14.66 dp.
		float height = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.AT_MOST
				? getMeasuredHeight() : AndroidUtils.convertDPtoPixels(getContext(), 14.66f);

		setMeasuredDimension(Math.round(width), Math.round(height));

		// Each measure pass recomputes the dot count and resets every diameter, restarting the
		// wave from a resting row.
		setup();
	}

	public void setBackgroundWhite(boolean backgroundWhite) {
		isBackgroundWhite = backgroundWhite;
	}

	public void startDotsAnimation() {
		if (animationStarted) return;
		animationStarted = true;
		// A previous thread is only flagged to stop; its final clear is skipped because it is no
		// longer updateThread.
		if (updateThread != null && !updateThread.isInterrupt()) {
			updateThread.interrupt();
		}
		updateThread = new UpdateThread(this, handler);
		updateDotsSize();
		updateThread.start();
	}

	public void stopDotsAnimation() {
		animationStarted = false;
		if (updateThread != null && !updateThread.isInterrupt()) {
			updateThread.interrupt();
		}
		handler.removeCallbacks(updateRunnable);
	}

	private int getMarginLeft() {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
		return layoutParams.leftMargin;
	}

	private int getMarginRight() {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
		return layoutParams.rightMargin;
	}

	public void setColor(int color) {
		dotColor = color;
		bgPaint.setColor(dotColor == 0 ? ResourcesCompat.getColor(getResources(), R.color.primary, null) : dotColor);
	}

	public final Runnable updateRunnable = () -> {
		updateDotsSize();
		ViewCompat.postInvalidateOnAnimation(AsProgressBar.this);
	};

	private static class UpdateThread extends Thread {
		public WeakReference<AsProgressBar> view;
		public Handler handler;
		public boolean interrupt = false;

		public UpdateThread(AsProgressBar view, Handler handler) {
			this.view = new WeakReference<>(view);
			this.handler = handler;
		}

		@Override
		public void run() {
			if (view.get() == null) {
				interrupt();
				handler = null;
				return;
			}

			while (!interrupt) {
				try {
					sleep(42);
				} catch (InterruptedException ignored) {
				}

				if (view.get() != null) {
					handler.post(view.get().updateRunnable);
				}
			}

			// After the loop the diameters are reset via the handler, but only if this thread is
			// still the view's current one, so a restarted animation is not cleared.
			final AsProgressBar v = view.get();
			if (v != null) {
				handler.post(() -> {
					if (v.updateThread == UpdateThread.this) v.clearDotsDiameter();
				});
			}
		}

		public boolean isInterrupt() {
			return interrupt;
		}

		/**
		 * Only sets the flag and does not wake the thread, so it leaves the loop after at most its
		 * current 42 ms sleep.
		 */
		@Override
		public void interrupt() {
			this.interrupt = true;
		}
	}
}
