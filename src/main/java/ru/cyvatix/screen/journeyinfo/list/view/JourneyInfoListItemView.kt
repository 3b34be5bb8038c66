/*
 * Fills a card in the journey-info list from a JourneyDirectionViewModel. It shows the name, the
 * minimum price or a check-price label, the formatted average price, the categories and a city
 * picture. The image pixel size is read once after inflation and used to build a square city image
 * URL. That URL's city code comes from a synchronous lookup of the IATA code in the places
 * repository.
 */
package ru.cyvatix.screen.journeyinfo.list.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.facebook.drawee.view.SimpleDraweeView

import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.screen.journeyinfo.fragment.model.JourneyDirectionViewModel
import ru.cyvatix.utils.PriceUtil

internal class JourneyInfoListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : CardView(context, attrs) {

    /**
     * Stays 0 until onFinishInflate runs, so setData called before that would request the city
     * image at size 0.
     */
    private var imageSize: Int = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        imageSize = resources.getDimensionPixelSize(R.dimen.journey_info_list_item_image_size)
    }

    fun setData(viewModel: JourneyDirectionViewModel) {
        findViewById<TextView>(R.id.tvName).text = viewModel.name

        val minPrice = viewModel.minPrice
        if (minPrice == null) {
            findViewById<TextView>(R.id.tvPrice).text = resources.getString(R.string.label_check_price)
        } else {
            findViewById<TextView>(R.id.tvPrice).text = PriceUtil.formatPriceWithCurrency(minPrice.toLong(), 1)
        }

        // A missing average price becomes "?" inside the average-price label.
        val averageMinPrice: String = viewModel.averageMinPrice?.let { PriceUtil.formatPriceWithCurrency(it.toLong(), 1) } ?: "?"

        findViewById<TextView>(R.id.tvAveragePrice).text = resources.getString(R.string.label_average_price, averageMinPrice)
        findViewById<TextView>(R.id.tvCategories).text = viewModel.categories

        val cityImageUrl = ImageUrlProvider.citySquareImage(
            CyvatixDependencies.get().placesRepository().getCityCodeForIataSync(viewModel.cityIata),
            imageSize,
        )
        findViewById<SimpleDraweeView>(R.id.ivCity).setImageURI(cityImageUrl)
    }

}
