/*
 * Action bar button holding an image and a progress spinner found among its inflated children;
 * after inflation the spinner is tinted white and hidden. Hiding the spinner restores clickability
 * from the clickable flag, which setOnClickListener sets, while showing it disables clicks.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ru.cyvatix.base.R;

public class ActionBarButton extends FrameLayout {

	public ImageView imageView;
	public ProgressBar progressBar;
	public boolean clickable;

	public ActionBarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only once inflation finishes, so the lookup happens here and not in the
		// constructor.
		setUpView();
	}

	public final void setUpView() {
		imageView = (ImageView) findViewById(R.id.image);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

		setVisibleProgressBar(false);
	}

	private void setVisibleProgressBar(boolean visible) {
		if (visible) {
			imageView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			setClickable(false);
		} else {
			imageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			setClickable(clickable);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		clickable = true;
		super.setOnClickListener(l);
	}
}
