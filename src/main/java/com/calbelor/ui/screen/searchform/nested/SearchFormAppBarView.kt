/*
 * Two stacked text lines built in code, with no layout file: a 16sp destination line over a 12sp
 * details line, both filled by bindTo from SearchParams.
 */
package com.calbelor.ui.screen.searchform.nested

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.kotlin.printMediumDateWithoutYear

/**
 * The running search in the app bar: where, then the dates and the number of guests.
 */
class SearchFormAppBarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val destinationView = TextView(context).apply { textSize = 16f }
    private val detailsView = TextView(context).apply { textSize = 12f }

    init {
        orientation = VERTICAL
        addView(destinationView)
        addView(detailsView)
    }

    fun bindTo(searchParams: SearchParams) {
        // With no location name, the generic by-location string is shown.
        destinationView.text = searchParams.destinationData.locationName
            ?: context.getString(R.string.hl_destination_by_location)
        val calendar = searchParams.calendarData
        // Guests are adults plus the kids counted, so 2 adults and 1 kid give 3; that number also
        // picks the plural form.
        val guests = searchParams.guestsData.adults + searchParams.guestsData.kids.size
        // The result reads as "check-in – check-out, N guests", with the dates printed without the
        // year.
        detailsView.text = listOf(
            "${calendar.checkIn.printMediumDateWithoutYear(context)} \u2013 ${calendar.checkOut.printMediumDateWithoutYear(context)}",
            resources.getQuantityString(R.plurals.hl_guests_count, guests, guests)
        ).joinToString(", ")
    }
}
