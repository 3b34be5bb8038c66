/*
 * Image view that starts the activity_indicator_anim animation as soon as it is constructed, with
 * a linear interpolator and a duration read from the duration attribute of the ActivityIndicator
 * styleable.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import ru.cyvatix.base.R;

public class ActivityIndicatorAnimatedView extends AppCompatImageView {
	public Animation animation;
	public int duration;

	public ActivityIndicatorAnimatedView(Context context) {
		this(context, null);
	}

	public ActivityIndicatorAnimatedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAnimation(attrs);
	}

	public ActivityIndicatorAnimatedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setAnimation(attrs);
	}

	private void setAnimation(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.ActivityIndicator);

		// Duration in milliseconds, 2200 when the attribute is absent or attrs is null.
		duration = typedArray.getInt(R.styleable.ActivityIndicator_duration, 2200);

		typedArray.recycle();
		startAnimation();
	}

	public void startAnimation() {
		// The animation is loaded once and reused, so repeated calls only reset its duration and
		// interpolator and restart it.
		if (animation == null) {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_indicator_anim);
		}
		animation.setDuration(duration);
		animation.setInterpolator(new LinearInterpolator());
		startAnimation(animation);
	}
}
