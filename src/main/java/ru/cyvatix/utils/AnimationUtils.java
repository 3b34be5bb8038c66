/*
 * Fades one view out and another in by driving both alphas from a single 0-to-1 ValueAnimator.
 * When the animation ends, the faded view gets its final visibility. The shorter overloads default
 * the duration to 300 ms and that visibility to View.GONE.
 */
package ru.cyvatix.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimationUtils {

	public static Animator crossfadeViews(View viewToHide, View viewToShow) {
		return crossfadeViews(viewToHide, viewToShow, 300);
	}

	public static Animator crossfadeViews(View viewToHide, View viewToShow, long duration) {
		return crossfadeViews(viewToHide, viewToShow, duration, View.GONE);
	}

	public static Animator crossfadeViews(View viewToHide, View viewToShow, long duration, final int hiddenViewVisibility) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.0f);
		// If the target is already visible, the animator is returned unstarted and neither view is
		// touched, so repeating the call changes nothing.
		if (viewToShow.getVisibility() == View.VISIBLE) return animator;

		// The view is shown before the first frame so its fade-in can be seen; its alpha is not
		// reset here, so it keeps its current alpha until the first update.
		viewToShow.setVisibility(View.VISIBLE);
		animator.addUpdateListener(animation -> {
			float animatedValue = (float) animation.getAnimatedValue();
			viewToHide.setAlpha(1.0f - animatedValue);
			viewToShow.setAlpha(animatedValue);
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Also runs when the returned animator is cancelled, because cancelling ends the
				// animation.
				viewToHide.setVisibility(hiddenViewVisibility);
			}
		});
		animator.setDuration(duration);
		animator.start();
		return animator;
	}

}
