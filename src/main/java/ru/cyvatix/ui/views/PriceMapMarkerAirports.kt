package ru.cyvatix.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.cyvatix.base.R

/**
 * The price map's destination marker: country and lowest price, drawn into a bitmap for the map.
 */
class PriceMapMarkerAirports(context: Context) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.price_map_marker_with_price_view, this, true)
    }

    fun setCountry(country: String?) {
        findViewById<TextView>(R.id.tvCountry).text = country
    }

    fun setMinPrice(price: String?) {
        findViewById<TextView>(R.id.tvPrice).text = price
    }

    /**
     * Measures the marker at its natural size and draws it as it is now.
     */
    fun makeIcon(): Bitmap {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(spec, spec)
        val width = measuredWidth.coerceAtLeast(1)
        val height = measuredHeight.coerceAtLeast(1)
        layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }
}
