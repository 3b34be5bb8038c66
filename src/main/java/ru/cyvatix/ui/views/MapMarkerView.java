/*
 * A small marker view that holds one text label, is styled by a code passed to setColor and is
 * then rendered off screen into a bitmap by getBitmap. Callers set the label and style first, then
 * call getBitmap, which measures and lays out the view itself.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.AndroidUtils;

public class MapMarkerView extends LinearLayout {

	public final TextView iata;

	public MapMarkerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.map_marker, this, true);

		iata = (TextView) findViewById(R.id.tv_iata);
	}

	public MapMarkerView(Context context) {
		this(context, null);
	}

	public void setColor(int color) {
		// Codes other than 24, 23 and 25 leave the label unchanged. Case 25 also changes the
		// label's size, padding and text style, and later calls with 24 or 23 replace only the
		// background, so those changes stay.
		switch (color){
			case 24:
				iata.setBackgroundResource(R.drawable.map_city_marker);
				break;
			case 23:
				iata.setBackgroundResource(R.drawable.map_city_marker_destination);
				break;
			case 25:
				setUpSearchingMarker();
		}
	}

	public final void setUpSearchingMarker() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AndroidUtils.convertDPtoPixels(getContext(), 60), AndroidUtils.convertDPtoPixels(getContext(), 25));
		iata.setLayoutParams(layoutParams);
		iata.setBackgroundResource(R.drawable.map_city_marker_round);
		iata.setPadding(0,0,0,0);
		iata.setGravity(Gravity.CENTER);
		iata.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		iata.setTextColor(getResources().getColor(R.color.primary));
	}

	public Bitmap getBitmap() {
		setDrawingCacheEnabled(true);
		// UNSPECIFIED lets the view take its content size without being attached to a window, and
		// layout then gives the drawing cache a size to render into.
		measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
		buildDrawingCache();
		return getDrawingCache();
	}

	public void setIata(String name) {
		iata.setText(name);
	}

}
