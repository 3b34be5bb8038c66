/*
 * Renders one search result row: the hotel name plus a fixed hotel icon. create inflates the row
 * layout, whose root must be this class because the result is cast to it.
 */
package com.calbelor.ui.screen.filters.name.picker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerViewModel
import com.calbelor.ui.view.recycler.ItemView

class HotelNameItemView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<HotelNamePickerViewModel.Search.SearchItem> {

    override fun bindTo(data: HotelNamePickerViewModel.Search.SearchItem) {
        // Both child views are found by id on each bind, and the icon is set from the same
        // drawable for every item.
        findViewById<TextView>(R.id.hotelName).text = data.name
        findViewById<ImageView>(R.id.hotelIcon).setImageResource(R.drawable.hl_ic_hotel)
    }

    companion object {

        fun create(parent: ViewGroup): HotelNameItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_hotel_name_list_item, parent, false) as HotelNameItemView
    }
}
