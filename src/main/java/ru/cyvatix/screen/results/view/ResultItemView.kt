/*
 * Binds one ticket result card: setData spreads a TicketViewModel over the price, airline logo,
 * favourites icon, segment rows, badge and seat counter, each handled by its own setter. Segment
 * rows are built the first time the card is bound and kept in segmentViews, so later binds refill
 * the same rows instead of rebuilding them. The favourites icon gets its image when the layout
 * finishes inflating, and onFavouritesButtonClicked attaches the click action separately from
 * binding.
 */
package ru.cyvatix.screen.results.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultViewType
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel
import ru.cyvatix.screen.subscriptions.ab.SubscriptionResourcesProvider
import ru.cyvatix.ui.views.CardView
import ru.cyvatix.ui.views.NewAutoResizeTextView
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil
import com.ixdelia.utils.R as UtilsR

class ResultItemView(
        context: Context,
        attributeSet: AttributeSet
) : CardView(context, attributeSet) {

    /**
     * Rows created for the first bound segment list; their count stays fixed for the life of this
     * card.
     */
    private val segmentViews = mutableListOf<ResultSegmentItemView>()

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<AppCompatImageView>(R.id.icAddedToFavourites).setImageResource(SubscriptionResourcesProvider.defaultIcon)
    }

    fun setData(viewModel: ResultItem.TicketViewModel) {
        setUpPrice(viewModel.price, viewModel.passengersCount)
        findViewById<AirlineLogoView>(R.id.ivAirlineLogo).setData(viewModel.flightNumbers)
        setUpFavouritesButton(viewModel.isFavouritesEnabled, viewModel.inFavourites)
        setUpSegments(viewModel.segments)

        findViewById<TicketBadgeView>(R.id.additionalView).showBadge(viewModel.type, viewModel.cityName)
        // A null seat count is passed as 0, which hides the counter.
        setUpAvailableSeatsCount(viewModel.availableSeatsCount ?: 0, viewModel.type)
    }

    fun setUpAvailableSeatsCount(availableSeatsCount: Int, cardType: ResultViewType) {
        val tvAvailableSeats = findViewById<TextView>(R.id.tvAvailableSeats)
        // The counter shows only for a non-zero count on a card that is not ADVERT; the plural
        // text is set even while hidden.
        tvAvailableSeats.visibility = if (availableSeatsCount != 0 && cardType != ResultViewType.ADVERT) View.VISIBLE else View.GONE
        tvAvailableSeats.text = tvAvailableSeats.resources.getQuantityString(R.plurals.available_seats_count, availableSeatsCount, availableSeatsCount)
    }

    fun setUpPrice(price: Long, passengersCount: Int) {
        // The price_suffixes string array is handed to PriceUtil to shorten large prices.
        val suffixes = resources.getStringArray(R.array.price_suffixes).toList()

        val tvPrice = findViewById<NewAutoResizeTextView>(R.id.tvPrice)
        tvPrice.text = PriceUtil.formatPriceWithCurrencyAndTrimK(price.toDouble(), passengersCount, suffixes)

        tvPrice.setTextColor(ContextCompat.getColor(context, R.color.primary))

        // Whether the per-person note shows is decided by PriceUtil.needShowAvgPrice from the
        // passenger count alone.
        findViewById<TextView>(R.id.tvAvgPerPerson).visibility = if (PriceUtil.needShowAvgPrice(passengersCount)) View.VISIBLE else View.GONE
    }

    fun onFavouritesButtonClicked(onClick: () -> Unit) {
        findViewById<AppCompatImageView>(R.id.icAddedToFavourites)?.setOnClickListener {
            // A click counts only when Hacks.needToPreventDoubleClick returns false, so rapid
            // repeat taps are dropped.
            if (!Hacks.needToPreventDoubleClick()) {
                onClick.invoke()
            }
        }
    }

    fun setUpFavouritesButton(isFavouritesEnabled: Boolean, inFavourites: Boolean) {
        val icAddedToFavourites = findViewById<AppCompatImageView>(R.id.icAddedToFavourites)
        // With favourites disabled the icon is hidden and no tint is applied.
        if (!isFavouritesEnabled) {
            icAddedToFavourites.visibility = View.GONE
            return
        }

        // A saved ticket always shows the icon; an unsaved one shows it only when the is_phone
        // resource is false.
        icAddedToFavourites.visibility = if (inFavourites || !context.resources.getBoolean(UtilsR.bool.is_phone)) View.VISIBLE else View.GONE
        // Saved tickets are tinted with the subscription colour and unsaved ones with the divider
        // colour.
        val color = if (inFavourites) SubscriptionResourcesProvider.resultIconColor else R.color.divider
        ImageViewCompat.setImageTintList(icAddedToFavourites, ColorStateList.valueOf(ContextCompat.getColor(context, color)))
    }

    private fun setUpSegments(segments: List<SegmentViewModel>) {
        // Rows are added only while none exist, so a second bind reuses the rows built on the
        // first.
        if (segmentViews.isEmpty()) {
            segments.forEachIndexed { index, _ ->
                val sw = ResultSegmentItemView(context)
                segmentViews.add(sw)
                val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Every row except the first gets a top margin to space segments apart.
                if (index != 0) {
                    params.topMargin = resources.getDimensionPixelSize(R.dimen.results_margin_between_segments)
                }
                findViewById<LinearLayout>(R.id.segmentsContainer).addView(sw, params)
            }
        }
        // Each stored row reads the segment at its own index, so the list passed in must have at
        // least as many entries as there are rows.
        segmentViews.forEachIndexed { index, view -> view.setData(segments[index]) }
    }
}
