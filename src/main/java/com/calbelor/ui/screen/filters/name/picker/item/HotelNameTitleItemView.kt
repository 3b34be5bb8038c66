/*
 * Renders the section title row as plain text set by bindTo.
 */
package com.calbelor.ui.screen.filters.name.picker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class HotelNameTitleItemView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<String> {

    override fun bindTo(model: String) {
        findViewById<TextView>(R.id.title).text = model
    }

    companion object {

        /**
         * Passing parent with attachToRoot false gives the row layout params from the parent
         * without attaching it, which the RecyclerView does itself.
         */
        fun create(parent: ViewGroup): HotelNameTitleItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_hotel_name_title, parent, false) as HotelNameTitleItemView
    }
}
