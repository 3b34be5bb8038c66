/*
 * Card for a Sapsan train result: setData fills the price text and shows the airline logo for the
 * main airline code.
 */
package ru.cyvatix.screen.results.view

import android.content.Context
import android.util.AttributeSet
import ru.cyvatix.base.R
import ru.cyvatix.core.utils.FlightNumber
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.ui.views.CardView
import ru.cyvatix.ui.views.NewAutoResizeTextView
import ru.cyvatix.utils.PriceUtil

class SapsanTrainItemView(context: Context,
                          attributeSet: AttributeSet) : CardView(context, attributeSet) {

    fun setData(viewModel: ResultItem.SapsanViewModel) {
        setUpPrice(viewModel.price, viewModel.passengersCount)

        // The logo view gets a single FlightNumber made from the airline code and an empty string.
        findViewById<AirlineLogoView>(R.id.ivAirlineLogo)
            .setData(listOf(FlightNumber(viewModel.mainAirlineCode, "")))
    }

    fun setUpPrice(price: Long, passengersCount: Int) {
        // The resource array of suffixes goes to PriceUtil together with the price as a Double and
        // the passenger count.
        val suffixes = resources.getStringArray(R.array.price_suffixes).toList()
        findViewById<NewAutoResizeTextView>(R.id.tvPrice).text = PriceUtil.formatPriceWithCurrencyAndTrimK(
            price.toDouble(), passengersCount, suffixes
        )
    }
}
