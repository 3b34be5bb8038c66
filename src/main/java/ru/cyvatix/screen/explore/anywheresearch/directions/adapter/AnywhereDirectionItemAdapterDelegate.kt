/*
 * Adapter delegate for a single direction row. It claims AnywhereDirectionModel items, shows the
 * city name and the formatted minimum price, and loads a city image sized to the image view. Taps
 * are reported to the relay passed in as OnDirectionClick events carrying the bound model.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.utils.getString
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.anywhere_direction_view.*
import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.screen.explore.anywheresearch.directions.AnywhereDirectionsView
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionModel
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil

class AnywhereDirectionItemAdapterDelegate(private val viewActions: PublishRelay<Any>) :
    AbsListItemAdapterDelegate<AnywhereDirectionModel, AnywhereDirectionListItem, AnywhereDirectionItemAdapterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.anywhere_direction_view, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(
        item: AnywhereDirectionListItem,
        items: MutableList<AnywhereDirectionListItem>,
        position: Int
    ): Boolean {
        return item is AnywhereDirectionModel
    }

    override fun onBindViewHolder(
        item: AnywhereDirectionModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
        // A new listener is set on every bind and captures the current item, so a recycled row
        // reports the model it now shows; taps for which Hacks.needToPreventDoubleClick() returns
        // true are dropped.
        viewHolder.itemView.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                viewActions.accept(AnywhereDirectionsView.Action.OnDirectionClick(item))
            }
        }
    }

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        override val containerView: View? = itemView

        /**
         * The LayoutContainer synthetic accessors resolve tvCity, tvPrice and ivCity from this
         * row's containerView.
         */
        fun bind(model: AnywhereDirectionModel) = with(model) {
            tvCity.text = cityName
            tvPrice.text = itemView.getString(
                R.string.anywhere_price_from,
                PriceUtil.formatPriceWithCurrency(minPrice.toLong(), 1)
            )

            // Image size is known only after layout
            ivCity.post {
                // The city code lookup runs synchronously inside the posted runnable, on the UI
                // thread, and the URL is built for the view's measured width and height.
                ivCity.setImageURI(
                    ImageUrlProvider.cityImage(
                        CyvatixDependencies.get().placesRepository().getCityCodeForIataSync(iata),
                        ivCity.width,
                        ivCity.height
                    )
                )
            }
        }
    }
}
