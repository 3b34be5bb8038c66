/*
 * A row view that shows an icon beside a text value. `create` inflates it from a layout whose root
 * must be this class, and `bindTo` sets both children on every call.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.calbelor.core.R

class HotelInfoItemView(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    companion object {
        fun create(parent: ViewGroup): HotelInfoItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With `attachToRoot` false, the inflated root is returned instead of the parent, so
            // the cast applies to the row; the parent only supplies layout params.
            return inflater.inflate(R.layout.hl_hotel_info_item_view, parent, false)
                as HotelInfoItemView
        }
    }

    fun bindTo(iconRes: Int, value: CharSequence) {
        // Both views are looked up on each bind, so the layout must contain the `icon` and `title`
        // ids.
        findViewById<ImageView>(R.id.icon).setImageResource(iconRes)
        findViewById<TextView>(R.id.title).apply {
            text = value
        }
    }
}
