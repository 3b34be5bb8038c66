/*
 * Draws a small map badge showing either a distance or a POI category, restyling the inflated
 * layout's background, icon and text in place. create inflates hl_poi_info_badge_view, whose root
 * must be this class and which must contain labelTextView and iconImageView, then binds the model.
 * bindTo can be called again later to restyle the same view.
 */
package com.calbelor.ui.screen.hotel.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.utils.PoiUtils
import com.ixdelia.ui.utils.getColor

class PoiInfoBadgeView constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * A null model falls to the else branch and leaves the badge as it was.
     */
    fun bindTo(model: PoiInfoBadgeViewModel?) {
        when (model) {
            is PoiInfoBadgeViewModel.Distance -> {
                setBackgroundResource(R.drawable.hl_bkg_poi_info_badge_distance)
                findViewById<TextView>(R.id.labelTextView).setTextColor(getColor(R.color.hl_poi_badge_distance_text))
                findViewById<ImageView>(R.id.iconImageView).setImageResource(R.drawable.hl_ic_poi_badge_distance)
                findViewById<TextView>(R.id.labelTextView).text = model.distance
            }
            is PoiInfoBadgeViewModel.Category -> {
                // Only the "search_location" category gets its own background; every other
                // category shares the POI one. The icon is still chosen by PoiUtils from category
                // and city id.
                if (model.poi.categoryId == "search_location") {
                    setBackgroundResource(R.drawable.hl_bkg_poi_info_badge_search_point)
                } else {
                    setBackgroundResource(R.drawable.hl_bkg_poi_info_badge_poi)
                }
                findViewById<TextView>(R.id.labelTextView).setTextColor(getColor(R.color.white))
                findViewById<ImageView>(R.id.iconImageView)
                    .setImageResource(PoiUtils.badgePoiInfoDrawableId(model.poi.categoryId, model.poi.cityId))
                findViewById<TextView>(R.id.labelTextView).text = model.poi.categoryName
            }
            else -> Unit
        }
    }

    companion object {
        fun create(parent: ViewGroup, model: PoiInfoBadgeViewModel): PoiInfoBadgeView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without attaching, so the caller adds it to a parent; a layout whose root
            // is another type fails this cast with ClassCastException.
            val result = inflater.inflate(R.layout.hl_poi_info_badge_view, parent, false) as PoiInfoBadgeView
            result.bindTo(model)
            return result
        }
    }
}
