/*
 * List row card for a favorite city. create inflates it from its layout, and bindTo fills the
 * image, the name and the hotel count from a CityItem.
 */
package com.calbelor.feature.favorites.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.calbelor.feature.favorites.R
import com.calbelor.ui.view.CityDraweeView
import com.calbelor.ui.view.CityNameView
import com.calbelor.ui.view.recycler.ItemView

class FavoriteCityItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
) : CardView(context, attrs), ItemView<FavoriteItemModel.CityItem> {

	override fun bindTo(model: FavoriteItemModel.CityItem) {
		findViewById<CityDraweeView>(R.id.cityImage).bindTo(model.city.id)
		findViewById<CityNameView>(R.id.cityName).bindTo(model.city.name)
		// hotelsCount is passed twice: once to pick the plural form and once as the format
		// argument. The count therefore both selects the wording and appears in it.
		findViewById<TextView>(R.id.cityParentNames).text = context.resources.getQuantityString(
			R.plurals.hl_hotel_num,
			model.hotelsCount,
			model.hotelsCount
		)
	}

	companion object {

		fun create(parent: ViewGroup): FavoriteCityItemView {
			// The cast throws unless the layout's root is this class; attachToRoot false leaves
			// attaching to the caller.
			return LayoutInflater.from(parent.context).inflate(
				R.layout.hl_view_favorites_item,
				parent, false
			) as FavoriteCityItemView
		}
	}
}
