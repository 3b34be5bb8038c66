/*
 * Binds a header in the score list, showing its text and showing the logo on every header except
 * the first. Its vertical padding depends on whether it is the first header. create inflates the
 * layout, which needs this class as its root for the cast to succeed.
 */
package com.calbelor.ui.screen.hotel.map.poi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.poi.HeaderListItem
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils

class PoiScoreHeaderView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet), ItemView<HeaderListItem> {

    override fun bindTo(model: HeaderListItem) {
        findViewById<TextView>(R.id.titleTextView).text = model.text
        findViewById<ImageView>(R.id.logoImageView).isVisible = !model.isFirst

        // The first header gets zero top padding and dpToPx(10) at the bottom; every later header
        // gets dpToPx(30) on top and zero below. Both branches set top and bottom and keep start
        // and end, so a recycled header never keeps the other case's padding.
        if (model.isFirst) {
            setPaddingRelative(paddingStart, 0, paddingEnd, AndroidUtils.dpToPx(context, 10))
        } else {
            setPaddingRelative(paddingStart, AndroidUtils.dpToPx(context, 30), paddingEnd, 0)
        }
    }


    companion object {
        fun create(parent: ViewGroup): PoiScoreHeaderView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_item_view_poi_score_header, parent, false) as PoiScoreHeaderView
        }
    }

}
