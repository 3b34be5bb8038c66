/*
 * Shows an icon beside a line of text, set up from XML attributes or through setters. Each
 * constructor reads the attributes into the public fields before it inflates the layout, because
 * setUpView reads those fields to fill the icon and text. After XML inflation, onFinishInflate
 * uses iconGravity to put the icon on the left or right and to swap the text margins to match.
 * Setters called after construction act directly on the inflated icon and textView.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import ru.cyvatix.base.R;

public class InformationButtonView extends FrameLayout {

	public int iconResId;
	public String text;
	/**
	 * Zero, the default when the attribute is absent, puts the icon on the left; any other value
	 * puts it on the right.
	 */
	public int iconGravity;

	public ImageView icon;
	public TextView textView;

	public InformationButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttrs(context, attrs);
		setUpView(context);
	}

	public InformationButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttrs(context, attrs);
		setUpView(context);
	}

	public InformationButtonView(Context context) {
		super(context);
		readAttrs(context, null);
		setUpView(context);
	}

	public void setTextSingleLine(boolean singleLine) {
		textView.setSingleLine(singleLine);
	}

	public void setEllipsize(TextUtils.TruncateAt ellipsize) {
		textView.setEllipsize(ellipsize);
	}

	private void setUpView(Context context) {
		// Inflating with attachToRoot true makes the layout's views children of this frame, so
		// findViewById below finds them.
		LayoutInflater.from(context).inflate(R.layout.information_button_view, this, true);
		icon = (ImageView) findViewById(R.id.iv_information_button_view);
		textView = (TextView) findViewById(R.id.tv_information_button_view);

		// Zero and null are what readAttrs leaves when there are no attributes, so in that case
		// the layout's own icon and text stay in place.
		if (iconResId != 0) {
			icon.setImageResource(iconResId);
		}
		if (text != null) {
			textView.setText(text);
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		setIconLayoutGravity();
		setTextMargins();
	}

	/**
	 * The wide margin goes on the icon's side so the text does not run under the icon, and the
	 * standard margin goes on the opposite side.
	 */
	public final void setTextMargins() {
		MarginLayoutParams layoutParams = (MarginLayoutParams)textView.getLayoutParams();
		if (iconGravity == 0) {
			layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.guides_content_left_margin_big_icon);
			layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.guides_standard_margin);

		} else {
			layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.guides_content_left_margin_big_icon);
			layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.guides_standard_margin);
		}
	}

	public final void setIconLayoutGravity() {
		if (iconGravity == 0) {
			((LayoutParams)icon.getLayoutParams()).gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		} else {
			((LayoutParams)icon.getLayoutParams()).gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		}
	}

	public void setText(String text) {
		this.text = text;
		textView.setText(text);
	}

	public void setImage(Drawable drawable) {
		icon.setImageDrawable(drawable);
	}

	public void setTextColor(@ColorRes int colorResId) {
		textView.setTextColor(getResources().getColor(colorResId));
	}

	public void setImageColor(@ColorRes int colorResId) {
		// SRC_ATOP paints the colour only over the icon's non-transparent pixels, so the icon
		// keeps its shape.
		icon.setColorFilter(getResources().getColor(colorResId), PorterDuff.Mode.SRC_ATOP);
	}

	public void setImageAlpha(float alpha) {
		icon.setAlpha(alpha);
	}

	public final void readAttrs(Context context, AttributeSet attrs) {
		// With no attributes, text stays null and both ints stay 0, so the icon goes on the left
		// and setUpView sets no image or text.
		if (attrs == null) return;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InformationButtonView);
		text = a.getString(R.styleable.InformationButtonView_text_info);
		iconResId = a.getResourceId(R.styleable.InformationButtonView_info_icon, 0);
		iconGravity = a.getInteger(R.styleable.InformationButtonView_icon_gravity, 0);
		a.recycle();
	}
}
