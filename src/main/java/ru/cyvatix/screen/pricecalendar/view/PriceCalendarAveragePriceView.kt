/*
 * Shows a card with a month's average prices: the layout is inflated once on construction, then
 * bindData fills the title and both price lines from an AverageMonthPriceViewModel.
 */
package ru.cyvatix.screen.pricecalendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import kotlinx.android.synthetic.main.price_calendar_average_price_view.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel
import ru.cyvatix.ui.views.CardView
import ru.cyvatix.utils.PriceUtil

class PriceCalendarAveragePriceView(context: Context, attr: AttributeSet?) : CardView(context, attr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.price_calendar_average_price_view, this, true)
    }

    fun bindData(viewModel: PriceCalendarViewModel.AverageMonthPriceViewModel) {
        // monthIndex picks the month name from the months_pr string array, so it must be a valid
        // index into that array or the lookup throws ArrayIndexOutOfBoundsException.
        val title = resources.getString(
            R.string.price_calendar_average_price_title,
            resources.getStringArray(R.array.months_pr)[viewModel.monthIndex]
        )
        tvAveragePriceTitle.text = title

        // A null average shows the dash string instead; otherwise the value is converted with
        // toLong and formatted with its currency for viewModel.passengers.
        tvPriceValueStopover.text = viewModel
            .averageAllPrice
            ?.let { PriceUtil.formatPriceWithCurrency(it.toLong(), viewModel.passengers) }
            ?: resources.getString(R.string.symbol_dash)

        tvPriceValueDirect.text = viewModel
            .averageDirectPrice
            ?.let { PriceUtil.formatPriceWithCurrency(it.toLong(), viewModel.passengers) }
            ?: resources.getString(R.string.symbol_dash)
    }
}
