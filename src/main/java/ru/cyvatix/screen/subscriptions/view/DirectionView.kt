/*
 * Fills a card for one direction subscription with its route codes, header image, passenger
 * counts, segment dates, minimum price, removal progress and unread/fade state. setData is the
 * entry point: it calls setSearchValues, which drives setUpPassengers and buildDatesString (and
 * through it formatDate), then applies the price, header progress and visibility flags from the
 * stored record. Every child view is looked up by id on each call, so the inflated layout must
 * contain the header, price, fade, directions, dates and passenger views.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Locale
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.ui.views.CardView
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.SearchParamsUtils
import ru.cyvatix.utils.StringUtils
import ru.cyvatix.utils.talkback.TalkBackDescriptionUtil

class DirectionView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    fun setOnRemoveClickListener(listener: View.OnClickListener) {
        (findViewById<View>(R.id.header) as DirectionHeaderView).setOnRemoveClickListener(listener)
    }

    fun setData(directionData: DirectionSubscriptionDBModel, sortingType: Int) {
        val searchParams: SearchParams = directionData.parsedSearchParams
        setSearchValues(searchParams)
        // A minPrice of 0 counts as no known price, so a dash is shown in place of a formatted
        // amount.
        if (directionData.minPrice != 0L) {
            findViewById<TextView>(R.id.price).text = resources.getString(
                R.string.label_price_from,
                PriceUtil.formatPriceWithCurrency(directionData.minPrice, searchParams.getPassengers())
            )
        } else {
            findViewById<TextView>(R.id.price).text = context.getString(R.string.symbol_dash)
        }
        if (directionData.isRemoving) {
            (findViewById<View>(R.id.header) as DirectionHeaderView).showRemoveProgress()
        } else {
            (findViewById<View>(R.id.header) as DirectionHeaderView).hideRemoveProgress()
        }
        // The fade overlay shows once the origin date has passed, and the unread indicator below
        // also needs that date not yet passed as well as a new price.
        findViewById<View>(R.id.fade).visibility = if (directionData.isOriginDateNotPassed) View.GONE else View.VISIBLE
        contentDescription = TalkBackDescriptionUtil.Subscriptions.directionSubscriptionItem(context, directionData)
        setUpViewForCurrentSortingType(sortingType)
        findViewById<TextView>(R.id.unreadIndicator).visibility =
            if (directionData.isNewPriceReceived && directionData.isOriginDateNotPassed) View.VISIBLE else View.GONE
    }

    // Sorting type 0 groups items by direction, so the per-item directions label is hidden
    private fun setUpViewForCurrentSortingType(sortingType: Int) {
        // Sorting values outside 0..3 match no branch, so the directions label keeps whatever
        // visibility it had from an earlier binding.
        when (sortingType) {
            1, 2, 3 -> findViewById<TextView>(R.id.directions).visibility =
                View.VISIBLE
            0 -> findViewById<TextView>(R.id.directions).visibility = View.GONE
        }
    }

    private fun setSearchValues(searchParams: SearchParams) {
        // The IATA list must be non-empty, because its last code selects the header image below
        // and an empty list would throw there.
        val direction: List<String> = SearchParamsUtils.getIatas(searchParams)
        findViewById<TextView>(R.id.directions).text = StringUtils.getDirectionsText(context, direction)
        (findViewById<View>(R.id.header) as DirectionHeaderView).setRouteIatas(direction)
        (findViewById<View>(R.id.header) as DirectionHeaderView).loadImage(direction[direction.size - 1])
        setUpPassengers(searchParams.getPassengers())
        findViewById<TextView>(R.id.dates).text = buildDatesString(searchParams.segments)
    }

    private fun setUpPassengers(passengers: Passengers) {
        val adults = passengers.adults
        val children = passengers.children
        val infants = passengers.infants

        // Adults are always shown, even when the count is zero, while children and infants are
        // hidden at zero.
        findViewById<TextView>(R.id.tvAdults).text = adults.toString()
        // Text is written only for nonzero counts, and the paired visibility lines hide the view
        // at zero, so an older number never shows.
        if (children != 0) {
            findViewById<TextView>(R.id.tvChildren).text = children.toString()
        }
        findViewById<ImageView>(R.id.ivChild).visibility = if (children != 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvChildren).visibility = if (children != 0) View.VISIBLE else View.GONE
        if (infants != 0) {
            findViewById<TextView>(R.id.tvInfants).text = infants.toString()
        }
        findViewById<ImageView>(R.id.ivInfant).visibility = if (infants != 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvInfants).visibility = if (infants != 0) View.VISIBLE else View.GONE
    }

    fun buildDatesString(list: List<Segment>): String {
        var result = ""
        // Segment dates are joined with the dash symbol and surrounding spaces, so two segments
        // give "first - second" and one segment gives just its date.
        for (i in list.indices) {
            if (i > 0) {
                result += " " + context.getString(R.string.symbol_dash) + " "
            }
            // With three or more segments every date uses the abbreviated month pattern, and with
            // one or two segments the full month name is used.
            result += formatDate(list.get(i).date, list.size > 2)
        }
        return result
    }

    fun formatDate(date: String, moreThanTwo: Boolean): String {
        val pattern = if (moreThanTwo) "dd MMM" else "dd MMMM"
        val sdfSubscriptionsDate = SimpleDateFormat(pattern, Locale.getDefault())
        // The stored date is parsed as yyyy-MM-dd, then reformatted as day plus month in the
        // device's default locale.
        val densedDate = DateUtils.convertToDate(date, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
        return sdfSubscriptionsDate.format(densedDate).replace("", "")
    }
}
