/*
 * Loading indicator that inflates its own layout and picks a look from the indicatorType
 * attribute. Below Lollipop it shows an older block made of an animated background image and a
 * plane image, using blue big, blue small or white small images for type 0, type 1 and any other
 * type. From Lollipop on it keeps the progress bar instead, tinted white for type 2 and the
 * primary color otherwise.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import ru.cyvatix.base.R;

public class ActivityIndicator extends RelativeLayout {
	public ActivityIndicatorAnimatedView animatedView;
	public ImageView plane;
	public int type; 
	public ProgressBar progressBar;
	public View activityAnimatorOld;
	
	public ActivityIndicator(Context context) {
		this(context, null);
	}

	public ActivityIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before setup because setUpView branches on type.
		useAttrs(attrs);
		setUpView(context);
	}

	public ActivityIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		useAttrs(attrs);
		setUpView(context);
	}

	public final void useAttrs(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.ActivityIndicator);

		// With null attrs, as from the one-argument constructor, the default 0 applies.
		type = typedArray.getInt(R.styleable.ActivityIndicator_indicatorType, 0);

		typedArray.recycle();
	}

	public void setUpView(Context context) {
		LayoutInflater.from(context)
				.inflate(R.layout.activity_indicator, this, true);

		progressBar = (ProgressBar) findViewById(R.id.pb_activity_indicator_animated);

		// On older platforms the progress bar is hidden and the image pair is shown instead;
		// animatedView and plane stay null on newer ones.
		if (Build.VERSION.SDK_INT< Build.VERSION_CODES.LOLLIPOP) {
			activityAnimatorOld = findViewById(R.id.rl_activity_indicator_old);
			activityAnimatorOld.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			animatedView = (ActivityIndicatorAnimatedView) findViewById(R.id.iv_activity_indicator_animated);
			plane = (ImageView) findViewById(R.id.iv_activity_indicator_plane);
			if (type == 0) {
				animatedView.setImageResource(R.drawable.activity_indicator_bg_blue_big);
				plane.setImageResource(R.drawable.activity_indicator_plane_blue_big);
			} else if (type == 1) {
				animatedView.setImageResource(R.drawable.activity_indicator_bg_blue_small);
				plane.setImageResource(R.drawable.activity_indicator_plane_blue_small);
			} else {
				animatedView.setImageResource(R.drawable.activity_indicator_bg_white_small);
				plane.setImageResource(R.drawable.activity_indicator_plane_white_small);
			}
		} else {
			// Type 2 gets white, as the else branch above also gives it the white small images;
			// every other type uses the primary color.
			if (type==2)
				progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
			else
				progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_IN);
		}
	}
}
