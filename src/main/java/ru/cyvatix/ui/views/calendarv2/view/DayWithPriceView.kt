package ru.cyvatix.ui.views.calendarv2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import ru.cyvatix.base.R
import ru.cyvatix.ui.views.calendarv2.model.BaseCalendarDayModel
import ru.cyvatix.ui.views.calendarv2.model.DayWithPriceItem

/**
 * A DayView with the day's price under the number.
 */
class DayWithPriceView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), BaseCalendarDayView {

    override fun bind(model: BaseCalendarDayModel) {
        // Only DayWithPriceItem models are accepted; any other type throws ClassCastException.
        val item = model as DayWithPriceItem
        val dayView = findViewById<DayView>(R.id.dayView)
        dayView.bind(item.dayItem)
        visibility = dayView.visibility
        findViewById<PriceTextView>(R.id.priceTextView).apply {
            val price = item.price
            // Hidden days and days without a price keep the cell height with an empty line.
            text = if (price != null && item.dayItem.visible) price.priceWithCurrency else ""
            isLow = price?.isLow == true
            cellState = dayView.state
        }
    }

    companion object {

        fun create(context: Context): DayWithPriceView {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return layoutInflater.inflate(R.layout.item_calendar_day_with_price, null) as DayWithPriceView
        }
    }
}
