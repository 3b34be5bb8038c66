/*
 * Binds one ticket from a subscription into a card: badge, price and its change, airline logo, and
 * one row per flight segment. setData does the full bind and reuses the segment rows when their
 * count matches. updateData refreshes only the badge and the price and leaves the logo and
 * segments as they were.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.view.AirlineLogoView
import ru.cyvatix.screen.results.view.ResultSegmentItemView
import ru.cyvatix.screen.subscriptions.model.legacy.TicketSubscriptionViewModel
import ru.cyvatix.screen.subscriptions.view.SubscriptionTicketBadgeView.BadgeType
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView.ViewAction
import ru.cyvatix.ui.views.NewAutoResizeTextView
import ru.cyvatix.utils.PriceUtil

class TicketSubscriptionView : CardView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Holds the segment rows in the same order as the children of segmentsContainer, so entry i is
     * bound to segment i of the data.
     */
    val segmentViews = arrayListOf<ResultSegmentItemView>()

    private val ticketAirlineLogo: AirlineLogoView
        get() = findViewById(R.id.ticketAirlineLogo)

    private val segmentsContainer: LinearLayout
        get() = findViewById(R.id.segmentsContainer)

    private val ticketBadge: SubscriptionTicketBadgeView
        get() = findViewById(R.id.ticketBadge)

    private val ticketPrice: NewAutoResizeTextView
        get() = findViewById(R.id.ticketPrice)

    private val ticketPriceDiff: PriceDiffTextView
        get() = findViewById(R.id.ticketPriceDiff)

    fun setData(viewActions: PublishRelay<ViewAction>, data: TicketSubscriptionViewModel) {
        setBadge(viewActions, data.isDisappearedFromResult, data.ticketHash)
        setPrice(data.price, data.passengersCount, data.priceDelta)

        ticketAirlineLogo.setData(data.flightNumbers)
        // Segment views are rebuilt whenever the number of segments changes. Otherwise later
        // binds reuse them.
        if (segmentsContainer.childCount != data.segments.size) {
            segmentsContainer.removeAllViews()
            segmentViews.clear()
            data.segments.forEachIndexed { index, segmentData ->
                val segmentView = ResultSegmentItemView(context)
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Every row after the first gets the top margin; with three segments, rows 1 and 2
                // are spaced and row 0 sits flush.
                if (index != 0) {
                    layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.results_margin_between_segments)
                }
                segmentsContainer.addView(segmentView, layoutParams)
                segmentViews.add(segmentView)
            }
        }

        // Relies on this list matching the container's children, so its size equals
        // data.segments.size and indexing never goes past the end.
        segmentViews.forEachIndexed { index, segmentView ->
            segmentView.setData(data.segments[index])
        }
    }

    fun updateData(viewActions: PublishRelay<ViewAction>, payload: TicketSubscriptionViewModel) {
        setBadge(viewActions, payload.isDisappearedFromResult, payload.ticketHash)
        setPrice(payload.price, payload.passengersCount, payload.priceDelta)
    }

    fun setBadge(relay: PublishRelay<ViewAction>, isDisappeared: Boolean, ticketHash: String) {
        ticketBadge.also { badgeView ->
            val badgeType = if (isDisappeared) BadgeType.Disappeared(relay, ticketHash) else null
            // The badge shows only for a ticket that has disappeared from the results and then
            // carries the relay and the ticket hash. Otherwise it is hidden and not reset.
            badgeView.visibility = if (badgeType != null) View.VISIBLE else View.GONE
            if (badgeType != null) {
                badgeView.setBadge(badgeType)
            }
        }
    }

    fun setPrice(price: Long, passengersCount: Int, priceDelta: Long) {
        // The price and its change are both formatted with the same passenger count.
        ticketPrice.text = PriceUtil.formatPriceWithCurrency(price, passengersCount, resources.getString(R.string.symbol_dash))
        ticketPriceDiff.setPriceDiff(priceDelta, passengersCount)
    }
}
