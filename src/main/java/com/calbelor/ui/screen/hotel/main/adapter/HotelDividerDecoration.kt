/*
 * A list divider for the hotel screen whose side offset equals the margin around content centred
 * at a maximum width on wide screens.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.decoration.DividerItemDecoration

class HotelDividerDecoration(context: Context) : DividerItemDecoration(
    1, checkNotNull(ContextCompat.getDrawable(context, R.drawable.hl_hotel_screen_divider))
) {

    private val maxContentWidth = context.resources.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)

    override fun sideOffset(parent: RecyclerView): Int {
        val parentWidth = parent.width
        // For example, a 1200 px parent with an 800 px limit gives (1200 − 800) / 2 = 200 px per
        // side. At or below the limit the offset is 0.
        return if (parentWidth > maxContentWidth) (parentWidth - maxContentWidth) / 2 else 0
    }
}
