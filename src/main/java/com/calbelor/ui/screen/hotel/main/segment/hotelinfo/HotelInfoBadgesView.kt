/*
 * Provides a badge row view that is inflated through create and filled by mapping each Badge's
 * label and color into a BadgeLayoutViewModel.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.api.model.Badge
import com.calbelor.core.R
import com.calbelor.ui.view.badge.BadgeFlexboxLayout
import com.calbelor.ui.view.badge.BadgeLayoutViewModel

class HotelInfoBadgesView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    companion object {
        fun create(parent: ViewGroup): HotelInfoBadgesView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false, so the caller must add the view; the cast only works if the
            // layout's root is this class.
            return inflater.inflate(R.layout.hl_hotel_info_badges_view, parent, false) as HotelInfoBadgesView
        }
    }

    fun bindTo(model: List<Badge>) {
        // Badges keep the order of the input list; an empty list binds an empty model.
        findViewById<BadgeFlexboxLayout>(R.id.badgesLayout)
            .bindTo(BadgeLayoutViewModel(model.map { BadgeLayoutViewModel.HotelBadge(it.label, it.color) }))
    }
}
