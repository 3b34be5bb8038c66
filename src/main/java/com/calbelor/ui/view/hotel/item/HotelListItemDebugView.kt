/*
 * Builds a multi-line debug text for a hotel list item from its view model: id, rank, popularity,
 * median min price, then a discount line and a price formula, then any debug info string. The
 * repositories are taken from the SDK component once, when the view is constructed. Each bind call
 * replaces the whole text.
 */
package com.calbelor.ui.view.hotel.item

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.model.Search
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import kotlin.math.roundToInt

@SuppressLint("SetTextI18n")
class HotelListItemDebugView(
    context: Context,
    attrs: AttributeSet
) : TextView(context, attrs) {

    private val currencyRepository: CurrencyRepository = CalbelorSdkComponent.get().currencyRepository()
    private val searchRepository: SearchRepository = CalbelorSdkComponent.get().searchRepository()

    fun bind(model: HotelListItemViewModel) {
        with(StringBuilder()) {
            append("id: ${model.hotel.hotel.id}\n")
            append("rank: ${model.hotel.hotelRank}\n")
            append("orders: ${model.hotel.hotel.popularity2}\n")
            append("median_minprice: ${model.hotel.hotel.medianMinPrice}\n")

            var medianPrice: Double? = null
            // The median min price is converted from USD into the search's currency. If either
            // currency lookup returns null, medianPrice stays null and the discount and formula
            // lines are skipped.
            val oldUsdCurrency = currencyRepository.getCurrency("USD")
            val newUsdCurrency = model.searchParams?.additionalData?.currency?.let(currencyRepository::getCurrency)
            if (oldUsdCurrency != null && newUsdCurrency != null) {
                medianPrice = currencyRepository.convertPrice(model.hotel.hotel.medianMinPrice, oldUsdCurrency, newUsdCurrency)
            }

            // The cast is unchecked, so bind must only run while the search stream holds
            // Search.Results.
            val priceDeviationFactor = (searchRepository.searchStream.value as Search.Results).priceDeviationFactor
            val searchParams = model.searchParams
            if (searchParams != null && medianPrice != null) {
                val nightCount = searchParams.calendarData.nightsCount
                // For example, a median of 50.0 over 2 nights with a factor of 1.1 gives a total
                // of 110.0.
                val medianTotalPrice = medianPrice * nightCount * priceDeviationFactor
                model.hotel.minPriceOffer?.let { offer ->
                    val discount = ((offer.price / medianTotalPrice - 1f) * 100f).roundToInt()
                    // This is 0 when there is no offer discount or the offer's discount is not
                    // valid.
                    val changePercentage = (offer.takeIf { it.hasValidDiscount() }?.discount?.changePercentage ?: 0)
                    append("discount: $discount($changePercentage)%\n")
                }
                val medianPriceFormatted = "%.4f".format(medianPrice)
                val totalPriceFormatted = "%.4f".format(medianTotalPrice)
                append("$medianPriceFormatted * $nightCount * $priceDeviationFactor = $totalPriceFormatted\n")
            }
            model.hotel.hotel.debugInfo?.let { append(it) }
            text = toString()
        }
    }

}
