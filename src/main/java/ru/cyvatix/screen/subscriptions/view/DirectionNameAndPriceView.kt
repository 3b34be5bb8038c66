/*
 * Card that shows a subscribed direction from DirectionInfoPriceViewModel. It fills in a route
 * title, a date range with the passenger count, a segment preview for routes of more than two
 * segments, and a price history graph when there are at least two prices. The title, the date
 * range and the complex-route test all read the same segment list.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.ixdelia.ui.utils.getQuantityString

import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment
import ru.cyvatix.screen.results.priceprediction.PriceGraphView
import ru.cyvatix.screen.subscriptions.model.DirectionInfoPriceViewModel
import ru.cyvatix.ui.views.CardView

class DirectionNameAndPriceView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    CardView(context, attributeSet) {

    fun setData(data: DirectionInfoPriceViewModel) {
        val segments = data.segments

        findViewById<TextView>(R.id.directionName).text = getRouteTitle(segments, context)

        val dateRangeTitle = getDateAndPassengersTitle(segments)
        // The plural form is picked by passenger count, which is also passed as the second format
        // argument after the date range.
        findViewById<TextView>(R.id.dateAndPassengers).text = getQuantityString(
            R.plurals.favorites_dates_and_passengers,
            data.passengersCount,
            dateRangeTitle,
            data.passengersCount
        )

        findViewById<ComplexRouteInfoView>(R.id.complexRoutePreview).visibility =
            if (isComplexRoute(segments)) View.VISIBLE else View.GONE
        if (isComplexRoute(segments)) {
            findViewById<ComplexRouteInfoView>(R.id.complexRoutePreview).setRoute(segments)
        }

        // One price is not enough to draw a graph, so with fewer than two prices the graph, its
        // label and the divider are all hidden.
        val showGraph = data.prices.size >= 2
        if (showGraph) {
            findViewById<PriceGraphView>(R.id.priceGraph).type = PriceGraphView.Type.HISTORY
            findViewById<PriceGraphView>(R.id.priceGraph).colorScheme = PriceGraphView.ColorScheme.BLUE
            findViewById<PriceGraphView>(R.id.priceGraph).prices = data.prices
        }
        findViewById<View>(R.id.divider).visibility = if (showGraph) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.priceHistoryLabel).visibility = if (showGraph) View.VISIBLE else View.GONE
        findViewById<PriceGraphView>(R.id.priceGraph).visibility = if (showGraph) View.VISIBLE else View.GONE
    }

    fun getDateAndPassengersTitle(segments: List<OpenJawViewSegment>): String {
        val startAt = segments[0].subscriptionsTitleDate
        val endAt = segments.last().subscriptionsTitleDate

        // Uses only the first and last segments, so three segments give the first date, an en dash
        // and the third date.
        return "$startAt – $endAt"
    }

    /**
     * Routes of up to two segments count as simple.
     */
    fun isComplexRoute(segments: List<OpenJawViewSegment>) = segments.size > 2

    fun getRouteTitle(segments: List<OpenJawViewSegment>, context: Context): String {
        return if (isComplexRoute(segments)) {
            context.getString(R.string.favorites_complex_route)
        } else {
            segments[0].getCitiesTitle(context)
        }
    }
}
