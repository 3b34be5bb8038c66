/*
 * Renders the guests, arrival and departure rows of a booking confirmation from a DatesViewModel.
 * create inflates the layout and casts its root to this view, and bindTo then fills three
 * containers in turn. The containers share the same child ids, so each lookup is scoped to its own
 * container. The arrival and departure titles put a date, formatted without the year, into a
 * format string. The guests title and all three subtitles take the model's strings as they are.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.ui.utils.getDrawable
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.kotlin.printMediumDateWithoutYear

class BookingConfirmDatesView(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs), ItemView<BookingConfirmViewModel.DatesViewModel> {
    override fun bindTo(model: BookingConfirmViewModel.DatesViewModel) {
        // run makes the container the receiver, so the findViewById calls inside search only that
        // row. A lookup from the outer view would find the first iconImageView or titleTextView of
        // whichever row came first.
        findViewById<View>(R.id.guestsContainer).run {
            findViewById<ImageView>(R.id.iconImageView).setImageDrawable(getDrawable(R.drawable.hl_ic_booking_confirm_guests))
            findViewById<TextView>(R.id.titleTextView).text = model.guests
            findViewById<TextView>(R.id.subtitleTextView).text = model.guestsDetails
        }
        findViewById<View>(R.id.arrivalContainer).run {
            findViewById<ImageView>(R.id.iconImageView).setImageDrawable(getDrawable(R.drawable.hl_ic_booking_confirm_arrival))
            findViewById<TextView>(R.id.titleTextView).text = getString(
                    R.string.hl_booking_confirm_arrival_title_format,
                    model.arrival.printMediumDateWithoutYear(context)
            )
            findViewById<TextView>(R.id.subtitleTextView).text = model.arrivalDetails
        }
        findViewById<View>(R.id.departureContainer).run {
            findViewById<ImageView>(R.id.iconImageView).setImageDrawable(getDrawable(R.drawable.hl_ic_booking_confirm_departure))
            findViewById<TextView>(R.id.titleTextView).text = getString(
                    R.string.hl_booking_confirm_departure_title_format,
                    model.departure.printMediumDateWithoutYear(context)
            )
            findViewById<TextView>(R.id.subtitleTextView).text = model.departureDetails
        }
    }

    companion object {
        /**
         * The root of the inflated layout must be a BookingConfirmDatesView, or the cast throws.
         * attachToRoot is false, so the parent only supplies layout params and the caller adds the
         * view itself.
         */
        fun create(parent: ViewGroup): BookingConfirmDatesView =
                (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.hl_booking_confirm_dates_view, parent, false)
                        .run { this as BookingConfirmDatesView }
    }
}
