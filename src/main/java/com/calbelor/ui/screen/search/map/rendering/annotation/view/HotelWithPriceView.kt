package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.view.RatingScoreView

/**
 * The marker of a hotel with a price: the price, the rating and a mark for a favourite hotel or
 * an offer with a discount or a highlight.
 */
class HotelWithPriceView(context: Context, attrs: AttributeSet?) : AnnotationView(context, attrs) {

    fun bindTo(item: MapItem.Hotel.HotelWithPrice) {
        findViewById<TextView>(R.id.priceView).text = item.price
        findViewById<RatingScoreView>(R.id.ratingView).bindTo(item.hotelData.hotel.rating)
        val offer = item.hotelData.minPriceOffer
        val highlight = when {
            item.isFavorite -> R.drawable.hl_ic_marker_highlight_favorite
            offer?.discount != null -> R.drawable.hl_ic_marker_highlight_discount
            offer?.highlight != null -> R.drawable.hl_ic_marker_highlight_special_offer
            else -> 0
        }
        findViewById<ImageView>(R.id.highlightView).apply {
            isVisible = highlight != 0
            setImageResource(highlight)
        }
    }
}
