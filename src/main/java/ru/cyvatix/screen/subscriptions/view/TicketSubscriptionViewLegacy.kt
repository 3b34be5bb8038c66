/*
 * Renders one saved ticket subscription as a card: setData reads a TicketSubscriptionViewModel and
 * writes its price, airline logo, price change, date range, actuality state, passenger count,
 * segments and seat count into child views looked up by id. The helpers run in a fixed order, and
 * later ones can override earlier ones: setUpActuality runs after setUpDelta, hides tvDelta again
 * for a stale ticket, and dims the price and seat labels. Segment item views are kept in
 * segmentViews between calls, so a card that is bound again reuses them when the segment count has
 * not changed.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import ru.cyvatix.BuildManager
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.view.AirlineLogoView
import ru.cyvatix.screen.results.view.ResultSegmentItemView
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel
import ru.cyvatix.screen.subscriptions.model.legacy.TicketSubscriptionViewModel
import ru.cyvatix.ui.views.AutoResizeTextView
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.StringUtils

class TicketSubscriptionViewLegacy(context: Context, attributeSet: AttributeSet) : CardView(context, attributeSet) {

    val segmentViews = ArrayList<ResultSegmentItemView>()

    fun setData(viewModel: TicketSubscriptionViewModel) {
        with(viewModel) {
            findViewById<AutoResizeTextView>(R.id.tvPrice).text = PriceUtil.formatPriceWithCurrency(
                price,
                passengersCount,
                resources.getString(R.string.symbol_dash)
            )
            findViewById<AirlineLogoView>(R.id.ivAirlineLogo).setData(flightNumbers)

            setUpDelta(priceDelta, passengersCount)
            setUpAvgPriceStringVisibility(passengersCount)

            // segments must hold at least one entry because first() supplies the start date; an
            // end date is passed only when there are two or more segments, so a one-segment ticket
            // shows a single date.
            setUpDate(
                segments.first().departureDate,
                if (segments.size > 1) segments.last().departureDate else null
            )

            // Must come after setUpDelta, because a stale or past ticket has to hide the delta
            // label that setUpDelta may have just made visible.
            setUpActuality(isDisappearedFromResult, isActual, departDatePassed)

            findViewById<TextView>(R.id.tvPassengersCount).text =
                StringUtils.getSmallPassengersText(context, passengersCount)

            setUpSegments(segments)

            setUpAvailableSeatsCount(availableSeatsCount)
        }
    }

    /**
     * Null hides the label and leaves its old text in place; a number chooses the plural form by
     * that count, so 3 seats uses the quantity string for 3.
     */
    private fun setUpAvailableSeatsCount(seats: Int?) {
        findViewById<TextView>(R.id.tvAvailableSeats).visibility = if (seats != null) View.VISIBLE else View.GONE
        if (seats != null) {
            findViewById<TextView>(R.id.tvAvailableSeats).text =
                resources.getQuantityString(R.plurals.available_seats_count, seats, seats)
        }
    }

    private fun setUpSegments(list: List<SegmentViewModel>) {
        // Segment views are rebuilt whenever the number of segments changes and reused otherwise
        if (segmentViews.size != list.size) {
            findViewById<LinearLayout>(R.id.segmentsContainer).removeAllViews()
            segmentViews.clear()
            for (i in list.indices) {
                addSegmentView(i)
            }
        }
        // Binds by position; after the rebuild above, segmentViews has exactly list.size entries,
        // so list[i] stays in range.
        var i = 0
        for (segmentView in segmentViews) {
            segmentView.setData(list[i])
            i++
        }
    }

    /**
     * Only index 0 gets no top margin, and every later segment is spaced by
     * results_margin_between_segments, so views must be added in index order.
     */
    fun addSegmentView(i: Int) {
        val segmentView = ResultSegmentItemView(context)
        segmentViews.add(segmentView)
        val layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (i != 0) {
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.results_margin_between_segments)
        }
        findViewById<LinearLayout>(R.id.segmentsContainer).addView(segmentView, layoutParams)
    }

    /**
     * Joins the two formatted dates with the dash string and a space on each side, or shows only
     * the first date when lastDate is null.
     */
    fun setUpDate(firstDate: String?, lastDate: String?) {
        val sb = StringBuilder()
        sb.append(formatDate(firstDate))
        if (lastDate != null) {
            sb.append(" " + context.getString(R.string.symbol_dash) + " " + formatDate(lastDate))
        }
        findViewById<TextView>(R.id.tvDates).text = sb.toString()
    }

    /**
     * Visibility depends on PriceUtil.getPriceInAppCurrency(delta) rather than on the raw delta,
     * while the colour and wording depend on the raw sign: a positive delta is an increase shown
     * in red, and a negative one is negated so the dropped label gets a positive amount in green.
     */
    fun setUpDelta(delta: Long, passengersCount: Int) {
        if (PriceUtil.getPriceInAppCurrency(delta) != 0L) {
            findViewById<TextView>(R.id.tvDelta).visibility = View.VISIBLE
            if (delta > 0) {
                findViewById<TextView>(R.id.tvDelta).setTextColor(resources.getColor(R.color.red_FF6A7C))
                findViewById<TextView>(R.id.tvDelta).text = resources.getString(
                    R.string.favorites_label_price_increased,
                    PriceUtil.formatPriceWithCurrency(delta, passengersCount)
                )
            } else {
                findViewById<TextView>(R.id.tvDelta).setTextColor(resources.getColor(R.color.green_7ED321))
                findViewById<TextView>(R.id.tvDelta).text = resources.getString(
                    R.string.favorites_label_price_dropped,
                    PriceUtil.formatPriceWithCurrency(-delta, passengersCount)
                )
            }
        } else {
            findViewById<TextView>(R.id.tvDelta).visibility = View.GONE
        }
    }

    /**
     * Parses the input as yyyy-MM-dd in the default locale and re-formats it with
     * createDateFormat, building new formatters on each call.
     */
    fun formatDate(date: String?): String {
        return DateUtils.convertDateFromTo(date, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), createDateFormat())
    }

    /**
     * When BuildManager.isIxdeLiaApp() is true, the locale's medium date style is used and cast to
     * SimpleDateFormat; otherwise a fixed day, short month and year pattern is used.
     */
    fun createDateFormat(): SimpleDateFormat {
        return if (BuildManager.isIxdeLiaApp()) {
            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()) as SimpleDateFormat
        } else {
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        }
    }

    /**
     * A ticket counts as live only when it is actual and its departure date has not passed. Both
     * branches set every alpha and visibility they touch, so a reused card is fully reset.
     */
    fun setUpActuality(isDisappeared: Boolean, isActual: Boolean, departDatePassed: Boolean) {
        if (isActual && !departDatePassed) {
            findViewById<TextView>(R.id.tvActuality).visibility = View.GONE
            findViewById<View>(R.id.divider).visibility = View.GONE
            findViewById<AutoResizeTextView>(R.id.tvPrice).alpha = 1f
            findViewById<TextView>(R.id.tvAvailableSeats).alpha = 1f
        } else {
            showAndSetMessageToActualityText(isDisappeared, departDatePassed)
            findViewById<TextView>(R.id.tvDelta).visibility = View.GONE
            findViewById<View>(R.id.divider).visibility = View.VISIBLE
            findViewById<AutoResizeTextView>(R.id.tvPrice).alpha = 0.2f
            findViewById<TextView>(R.id.tvAvailableSeats).alpha = 0.2f
        }
    }

    /**
     * Priority order: a passed date beats disappearance, which beats the generic outdated text;
     * for example, isDisappeared and isDatePassed both true shows the date-passed message.
     */
    fun showAndSetMessageToActualityText(isDisappeared: Boolean, isDatePassed: Boolean) {
        findViewById<TextView>(R.id.tvActuality).visibility = View.VISIBLE
        if (isDatePassed) {
            findViewById<TextView>(R.id.tvActuality).setText(R.string.favorites_label_date_passed)
        } else if (isDisappeared) {
            findViewById<TextView>(R.id.tvActuality).setText(R.string.favorites_label_ticket_disappear)
        } else {
            findViewById<TextView>(R.id.tvActuality).setText(R.string.favorites_label_price_outdated)
        }
    }

    /**
     * Whether the per-person note shows is left entirely to PriceUtil.needShowAvgPrice for this
     * passenger count.
     */
    private fun setUpAvgPriceStringVisibility(passengersCount: Int) {
        findViewById<TextView>(R.id.tvAvgPerPerson).visibility =
            if (PriceUtil.needShowAvgPrice(passengersCount)) View.VISIBLE else View.GONE
    }
}
