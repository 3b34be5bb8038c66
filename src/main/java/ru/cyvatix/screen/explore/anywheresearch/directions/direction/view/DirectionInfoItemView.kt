/*
 * Shows either a progress bar or the best offer's price, dates and direct badge, depending on the
 * bound item's loading flag and whether it has a direction. create inflates the layout and hands
 * in the shared relay, and bind then fills the view and wires a tap that asks for the other
 * offers.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DirectionInfoListItem
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil

/**
 * The direction's best offer: price, dates and whether it is direct; a tap asks for the other
 * offers. While loading only the progress shows.
 */
class DirectionInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var viewActions: PublishRelay<Any>

    fun bind(item: DirectionInfoListItem) {
        val direction = item.direction
        findViewById<View>(R.id.progressBar).isVisible = item.isLoading
        // The info block needs both loading finished and a direction. While loading, a present
        // direction is still written into the fields below but stays hidden.
        findViewById<View>(R.id.llDirectionInfo).isVisible = !item.isLoading && direction != null
        // With no direction, the texts and click listener left by an earlier bind stay as they
        // were.
        if (direction == null) return
        findViewById<TextView>(R.id.tvPrice).text = PriceUtil.formatPriceWithCurrency(direction.price.toLong(), 1)
        // A one-way offer shows only the departure date, while a two-way offer shows both dates
        // joined with an en dash, such as "d1 – d2".
        findViewById<TextView>(R.id.tvDates).text = listOfNotNull(direction.departDate, direction.returnDate).joinToString(" – ")
        findViewById<TextView>(R.id.tvDirect).isVisible = direction.isDirect
        // Setting the listener on each bind replaces the previous one.
        setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) viewActions.accept(DirectionView.Action.OnOtherOffersClick)
        }
    }

    companion object {
        /**
         * The layout's root view must be a DirectionInfoItemView, or the cast throws.
         */
        fun create(parent: ViewGroup, viewActions: PublishRelay<Any>): DirectionInfoItemView =
            (LayoutInflater.from(parent.context).inflate(R.layout.item_direction_info, parent, false) as DirectionInfoItemView)
                .also { it.viewActions = viewActions }
    }
}
