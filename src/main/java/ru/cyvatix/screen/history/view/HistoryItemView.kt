/*
 * Shows one search history entry as a list row. setData hands the item to helpers that fill in the
 * route, dates, trip class, passenger counts and price. It then greys out outdated entries and
 * sets the accessibility description. The child views are looked up by id on each access, so the
 * row layout with those ids must already be in this frame. The route text and the date text use
 * the same delimiter, chosen by whether the trip is complex.
 */
package ru.cyvatix.screen.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.screen.history.model.HistoryViewModelItem
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.talkback.TalkBackDescriptionUtil

class HistoryItemView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    /**
     * Each of these properties is a getter, not a cached field, so every read repeats the
     * findViewById lookup.
     */
    private val priceTextView: TextView get() = findViewById(R.id.priceTextView)
    private val dates: TextView get() = findViewById(R.id.dates)
    private val tripClassView: TextView get() = findViewById(R.id.tripClassView)
    private val directions: TextView get() = findViewById(R.id.directions)
    private val adultsTextView: TextView get() = findViewById(R.id.adultsTextView)
    private val childrenTextView: TextView get() = findViewById(R.id.childrenTextView)
    private val childImageView: ImageView get() = findViewById(R.id.childImageView)
    private val infantsTextView: TextView get() = findViewById(R.id.infantsTextView)
    private val infantImageView: ImageView get() = findViewById(R.id.infantImageView)

    fun setData(historyItem: HistoryViewModelItem) {
        setDirections(historyItem)
        setDates(historyItem)
        setTripClass(historyItem.tripClass)
        setPassengers(historyItem.passengers)
        setPrice(historyItem)
        fadeView(historyItem.isOutdated)
        contentDescription = TalkBackDescriptionUtil.History.historyItem(context, historyItem)
    }

    private fun setPrice(item: HistoryViewModelItem) {
        val price = item.price

        // Zero means there is no price to show, and the row shows just a dash. Any other value is
        // formatted together with the passenger counts and put into the price-from label.
        if (price != 0L) {
            priceTextView.text = resources.getString(
                    R.string.label_price_from,
                    PriceUtil.formatPriceWithCurrency(price, item.passengers)
            )
        } else {
            priceTextView.text = resources.getString(R.string.symbol_dash)
        }
    }

    private fun setDates(item: HistoryViewModelItem) {
        val dates = item.dates

        // Shows the first date, and when there are two or more dates also the delimiter and the
        // last date. For three dates, the middle one is left out. dates must not be empty, because
        // first() throws on an empty list.
        val builder = StringBuilder().apply {
            append(formatDate(dates.first()))
            if (dates.size >= 2) {
                append(getDelimiter(item.isComplex))
                append(formatDate(dates.last()))
            }
        }

        this.dates.text = builder.toString()
    }

    private fun setTripClass(tripClass: String) {
        // Only the code "C", in upper or lower case, shows the business label. Every other code
        // hides the view with GONE.
        if (tripClass.equals("C", true)) {
            tripClassView.visibility = View.VISIBLE
            tripClassView.text = resources.getString(R.string.label_trip_class_business)
        } else {
            tripClassView.visibility = View.GONE
        }
    }

    fun formatDate(date: String): String {
        // The input must match the yyyy-MM-dd pattern; the output uses the dd MMMM pattern, which
        // is the day number and then the month name.
        return DateUtils.convertDateFromTo(date, "yyyy-MM-dd", "dd MMMM")
    }

    private fun setDirections(item: HistoryViewModelItem) {
        val places = item.places
        // Only the first and last places are shown, and places must not be empty. With a single
        // place, that place appears on both sides of the delimiter.
        directions.text = places.first() + getDelimiter(item.isComplex) + places.last()
    }

    fun getDelimiter(complex: Boolean): String {
        val delimiter = if (complex)
            resources.getString(R.string.symbol_ellipsis_dots)
        else
            resources.getString(R.string.symbol_dash)
        // Puts a space on each side of the symbol so it can sit between two values. A complex trip
        // gets the ellipsis string and a simple trip gets the dash string.
        return " " + delimiter + " "
    }

    /**
     * An outdated row disables the route and date views and hides the price with INVISIBLE, so the
     * price keeps its space in the layout; passing false undoes all three changes.
     */
    fun fadeView(removed: Boolean) {
        if (removed) {
            directions.isEnabled = false
            dates.isEnabled = false
            priceTextView.visibility = View.INVISIBLE
        } else {
            directions.isEnabled = true
            dates.isEnabled = true
            priceTextView.visibility = View.VISIBLE
        }
    }

    private fun setPassengers(passengers: Passengers) {
        val adults = passengers.adults
        val children = passengers.children
        val infants = passengers.infants

        // The adult count is always shown, even when it is zero. Children and infants show their
        // count and icon only when the count is not zero.
        adultsTextView.text = adults.toString()

        setChildrenView(children)
        setInfantsView(infants)
    }

    private fun setInfantsView(infants: Int) {
        if (infants != 0) {
            infantsTextView.text = infants.toString()
            infantImageView.visibility = View.VISIBLE
            infantsTextView.visibility = View.VISIBLE
        } else {
            infantImageView.visibility = View.GONE
            infantsTextView.visibility = View.GONE
        }
    }

    private fun setChildrenView(children: Int) {
        if (children != 0) {
            childrenTextView.text = children.toString()
            childImageView.visibility = View.VISIBLE
            childrenTextView.visibility = View.VISIBLE
        } else {
            childImageView.visibility = View.GONE
            childrenTextView.visibility = View.GONE
        }
    }
}
