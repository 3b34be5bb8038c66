/*
 * Builds one visitor-breakdown row with an icon and a percentage caption, filled from either a
 * trip-type split or a language split. A trip type picks both its icon and its label from four
 * fixed keys. A language split always uses the country icon, and an unknown language code hides
 * the row. The constructor requires an AttributeSet, so rows are made by inflating XML through
 * create.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.visitors

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import kotlinx.android.synthetic.main.hl_hotel_rating_item_highlight_visitors_item.view.*

class SummarizedReviewsVisitorsItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    fun bindTo(tripType: HotelRatingsData.VisitorsData.TripTypeSplit) {
        // Only "couple", "family", "business" and "solo" are accepted; any other key, such as
        // "group", throws out of bindTo.
        iconView.setImageResource(when (tripType.type) {
            "couple" -> R.drawable.hl_ic_visitors_couple
            "family" -> R.drawable.hl_ic_visitors_family
            "business" -> R.drawable.hl_ic_visitors_business
            "solo" -> R.drawable.hl_ic_visitors_solo
            else -> throw IllegalArgumentException("Unknown trip type: ${tripType.type}")
        })
        // The percentage and the label for the type are put into the shared hl_percent_base
        // format.
        textView.text = when (tripType.type) {
            "couple" -> resources.getString(R.string.hl_percent_base, tripType.percentage, resources.getString(R.string.hl_percent_pairs))
            "family" -> resources.getString(R.string.hl_percent_base, tripType.percentage, resources.getString(R.string.hl_percent_families))
            "business" -> resources.getString(R.string.hl_percent_base, tripType.percentage, resources.getString(R.string.hl_percent_business))
            "solo" -> resources.getString(R.string.hl_percent_base, tripType.percentage, resources.getString(R.string.hl_percent_solo))
            else -> throw IllegalArgumentException("Unknown trip type: ${tripType.type}")
        }
    }

    fun bindTo(languageSplit: HotelRatingsData.VisitorsData.LanguageSplit) {
        iconView.setImageResource(R.drawable.hl_ic_visitors_country)
        // A code without a mapping, such as "en", throws from guestsStringResId; that exception is
        // caught below.
        try {
            textView.text = resources.getString(R.string.hl_percent_base, languageSplit.percentage, resources.getString(languageSplit.language.guestsStringResId()))
        } catch (e: IllegalArgumentException) {
            // Unsupported languages hide the row.
            visibility = View.GONE
        }
    }

    // Matching is exact and case-sensitive, so "RU" throws even though "ru" maps. As a member
    // extension, it can only be called inside this class.
    fun String.guestsStringResId(): Int =
        when (this) {
            "ru" -> R.string.hl_ru_guests
            "th" -> R.string.hl_th_guests
            "de" -> R.string.hl_de_guests
            "fr" -> R.string.hl_fr_guests
            "es" -> R.string.hl_es_guests
            "pt" -> R.string.hl_pt_guests
            "it" -> R.string.hl_it_guests
            "ko" -> R.string.hl_ko_guests
            "ja" -> R.string.hl_ja_guests
            "zh" -> R.string.hl_zh_guests
            else -> throw IllegalArgumentException("Language is not supported: $this")
        }

    companion object {
        /**
         * The cast needs the root element of the inflated layout to be this class; the view is
         * returned without being attached to the parent.
         */
        fun create(parent: ViewGroup): SummarizedReviewsVisitorsItemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_hotel_rating_item_highlight_visitors_item, parent, false) as SummarizedReviewsVisitorsItemView
    }
}
